package cn.quanoren.entrancefor4g.ui;

import cn.quanoren.entrancefor4g.ui.fragment.MainTabActivity;

/** The main screen the launcher chain opens: the tab screen of ui.fragment.MainTabActivity under this name. */
public class MainActivity_Tab_1 extends MainTabActivity {
}
