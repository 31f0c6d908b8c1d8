package bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 上传失败的客观题答案，存到本地（keyId 为本地主键，id 为题的唯一标识）。
 */
@Entity
public class KGOneQues {
    @Id(autoincrement = true)
    private Long keyId;
    private String examInputId;

    @Generated(hash = 1)
    public KGOneQues() {
    }

    public Long getKeyId() { return keyId; }
    public void setKeyId(Long keyId) { this.keyId = keyId; }
    public String getExamInputId() { return examInputId; }
    public void setExamInputId(String examInputId) { this.examInputId = examInputId; }
}
