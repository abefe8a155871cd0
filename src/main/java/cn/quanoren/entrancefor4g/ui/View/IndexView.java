/*
 * Subclass of BaseView that inherits mainView and loadView unchanged.
 */
package cn.quanoren.entrancefor4g.ui.View;

public class IndexView extends BaseView {

}
