package com.jalvelia.say.model.word;

/**
 * 讯飞评测结果中一个词的音素（评测未给出音素，列表为空）。
 */
public class PhoneData {
}
