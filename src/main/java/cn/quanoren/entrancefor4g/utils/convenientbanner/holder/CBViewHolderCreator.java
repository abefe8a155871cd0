/*
 * Factory interface with one method that produces a Holder-typed object.
 */
package cn.quanoren.entrancefor4g.utils.convenientbanner.holder;

public interface CBViewHolderCreator<Holder extends Object> {
    public Holder createHolder();
}
