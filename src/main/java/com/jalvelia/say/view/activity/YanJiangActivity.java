package com.jalvelia.say.view.activity;

/**
 * 演讲: a speech package; the user reads the speech line by line, recorded and scored.
 */
public class YanJiangActivity extends KeWenXunLianActivity {
}
