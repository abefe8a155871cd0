/*
 * Holder of a view whose loadView ignores the entity and returns itself.
 */
package cn.quanoren.entrancefor4g.ui.View;

import android.view.View;

public class BaseView {
    public View mainView=null;
    public BaseView loadView(Object entity){
        return this;
    }
}
