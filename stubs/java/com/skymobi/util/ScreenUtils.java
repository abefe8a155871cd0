// Stand-in (com.skymobi), written for this project: the DisplayUtil helper under the name EditorPicksFragment uses.
package com.skymobi.util;

import com.skymobi.common.DisplayUtil;

public class ScreenUtils extends DisplayUtil {
}
