package cn.quanoren.entrancefor4g.ui;

import android.support.v7.app.AppCompatActivity;

/** Base of the plain screens that lay out their own content. */
public class Base2Activity extends AppCompatActivity {
}
