// Stand-in (com.skymobi), written for this project: the DisplayUtil helper under the name BaseActivity uses.
package com.skymobi.util;

import com.skymobi.common.DisplayUtil;

public class ScreenUtil extends DisplayUtil {
}
