// Stand-in for the Play in-app billing purchase: the SKU that was bought.
package zenletia.modernxo.inapp;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
