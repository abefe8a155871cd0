/*
 * Holds one topic product, with its id, name, image and the Url it opens, as Strings on top of
 * BaseEnity with plain getters and setters.
 */
package cn.quanoren.entrancefor4g.bean;

/**
 * 专题商品实体类
 */
public class ZTProductBean extends BaseEnity {


    /**
     * ProductId is a String like every other field here, so comparing ids needs equals, not ==.
     */
    private String ProductId;//商品ID
    private String ProductName;//商品名称
    private String TitleImage;//商品图片
    private String Url;//商品跳转路径

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setTitleImage(String TitleImage) {
        this.TitleImage = TitleImage;
    }

    public String getTitleImage() {
        return TitleImage;
    }


}
