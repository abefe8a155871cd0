package com.fenneza.appstore.util;

import com.fenneza.appstore.helper.ViewTextHelper;

/** helper.ViewTextHelper under the name MainFragment uses. */
public class ViewUtils extends ViewTextHelper {
}
