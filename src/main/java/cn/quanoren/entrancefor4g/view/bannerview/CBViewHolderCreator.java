/*
 * Re-exposes the convenientbanner holder-creator interface in this package, adding no methods.
 */
package cn.quanoren.entrancefor4g.view.bannerview;

public interface CBViewHolderCreator<Holder> extends cn.quanoren.entrancefor4g.utils.convenientbanner.holder.CBViewHolderCreator<Holder> {
}
