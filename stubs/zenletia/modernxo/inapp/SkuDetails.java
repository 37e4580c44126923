// Stand-in for the Play in-app billing SKU details: a product's price as the store shows it.
package zenletia.modernxo.inapp;

public class SkuDetails {
    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
