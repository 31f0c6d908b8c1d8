package com.jalvelia.say.view.activity;

/**
 * 一口句: a sentence package; the user reads each sentence, recorded and scored.
 */
public class WordOneBiteActivity extends KeWenXunLianActivity {
}
