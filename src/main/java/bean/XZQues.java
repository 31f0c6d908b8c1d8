package bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 上传失败的选择题答案，存到本地（keyId 为本地主键，id 为题的唯一标识）。
 */
@Entity
public class XZQues {
    @Id(autoincrement = true)
    private Long keyId;
    private String examInputId;
    private String userId;
    private String examPaperType;
    private String homeworkId;
    private String spokenId;
    private String batchId;
    private String examId;
    private String kind;
    private String type;
    private String score;
    private String id;
    private String studentAnswer;
    private String num;
    private String deviceType;
    private String recordingTime;
    private String shuobaDir;
    private String spokenResult;
    private int isSucceed;

    @Generated(hash = 1)
    public XZQues() {
    }

    public Long getKeyId() { return keyId; }
    public void setKeyId(Long keyId) { this.keyId = keyId; }
    public String getExamInputId() { return examInputId; }
    public void setExamInputId(String examInputId) { this.examInputId = examInputId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getExamPaperType() { return examPaperType; }
    public void setExamPaperType(String examPaperType) { this.examPaperType = examPaperType; }
    public String getHomeworkId() { return homeworkId; }
    public void setHomeworkId(String homeworkId) { this.homeworkId = homeworkId; }
    public String getSpokenId() { return spokenId; }
    public void setSpokenId(String spokenId) { this.spokenId = spokenId; }
    public String getBatchId() { return batchId; }
    public void setBatchId(String batchId) { this.batchId = batchId; }
    public String getExamId() { return examId; }
    public void setExamId(String examId) { this.examId = examId; }
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStudentAnswer() { return studentAnswer; }
    public void setStudentAnswer(String studentAnswer) { this.studentAnswer = studentAnswer; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getRecordingTime() { return recordingTime; }
    public void setRecordingTime(String recordingTime) { this.recordingTime = recordingTime; }
    public String getShuobaDir() { return shuobaDir; }
    public void setShuobaDir(String shuobaDir) { this.shuobaDir = shuobaDir; }
    public String getSpokenResult() { return spokenResult; }
    public void setSpokenResult(String spokenResult) { this.spokenResult = spokenResult; }
    public int getIsSucceed() { return isSucceed; }
    public void setIsSucceed(int isSucceed) { this.isSucceed = isSucceed; }
}
