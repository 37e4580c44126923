// Stand-in for the Play in-app billing inventory: with no billing service it holds no purchase and
// no SKU details.
package zenletia.modernxo.inapp;

public class Inventory {

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }

    public boolean hasPurchase(String sku) {
        return false;
    }
}
