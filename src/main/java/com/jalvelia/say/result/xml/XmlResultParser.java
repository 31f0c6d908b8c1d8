/*
 * Turns an evaluation XML string into a Result by walking its start tags with a pull parser,
 * ignoring all other events and unknown tags. Each sentence tag opens a new Sentence, which
 * receives the word tags that follow until the next sentence tag, and read_chapter sets the total.
 * Any parse or number error logs the message and returns null instead of a partial result.
 */
package com.jalvelia.say.result.xml;

import android.util.Xml;

import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.result.Result;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 解析评测结果 XML：read_chapter 的 total_score 为总分，其下每个 sentence 的 word（content、total_score）为逐词得分。
 */
public class XmlResultParser {

    /**
     * @return 解析出的结果；XML 有误时为 null
     */
    public Result parse(String xml) {
        Result result = new Result();
        // Word tags before the first sentence tag are dropped, because there is no sentence to
        // hold them; nesting is not tracked, and a word joins whichever sentence started last.
        Result.Sentence sentence = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "read_chapter":
                        // If several read_chapter tags occur, the score of the last one wins.
                        result.total_score = score(parser);
                        break;
                    case "sentence":
                        sentence = new Result.Sentence();
                        result.sentences.add(sentence);
                        break;
                    case "word":
                        if (sentence != null) {
                            sentence.getWords().add(new Result.Word(parser.getAttributeValue(null, "content"), score(parser)));
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return null;
        }
        return result;
    }

    private static float score(XmlPullParser parser) {
        String value = parser.getAttributeValue(null, "total_score");
        // A missing attribute counts as 0; a non-numeric one throws NumberFormatException, which
        // parse turns into a null result.
        return value == null ? 0f : Float.parseFloat(value);
    }
}
