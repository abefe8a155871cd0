/*
 * Holds one place result as raw Strings behind getters and setters: Name, Rating, Address, Price,
 * Distance, Tel, Groupon and Url. toString lists each field.
 */
package cn.quanoren.entrancefor4g.bean;

public class LifeCircleResultBean extends BaseEnity {

    private String Name;
    /**
     * Rating, Price and Distance are Strings, so numeric sorting or comparison needs parsing
     * first; a text compare puts "10" before "9".
     */
    private String Rating;
    private String Address;
    private String Price;
    private String Distance;
    private String Tel;
    /**
     * Groupon's accessors are declared last but behave like the rest, storing and returning the
     * value unchanged.
     */
    private String Groupon;
    private String Url;

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    public String getRating() {
        return Rating;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPrice() {
        return Price;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public String getDistance() {
        return Distance;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getTel() {
        return Tel;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getUrl() {
        return Url;
    }

    public String getGroupon() {
        return Groupon;
    }

    public void setGroupon(String groupon) {
        Groupon = groupon;
    }

    @Override
    public String toString() {
        return "LifeCircleResultBean{" +
                "Name='" + Name + '\'' +
                ", Rating='" + Rating + '\'' +
                ", Address='" + Address + '\'' +
                ", Price='" + Price + '\'' +
                ", Distance='" + Distance + '\'' +
                ", Tel='" + Tel + '\'' +
                ", Groupon='" + Groupon + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }
}
