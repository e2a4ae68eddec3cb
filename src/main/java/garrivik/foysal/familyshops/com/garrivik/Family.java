/*
 * Holds one list entry: an image resource id, a display name and an order value, set only through
 * the constructors and read back by getters.
 */
package garrivik.foysal.familyshops.com.garrivik;

public class Family {
    private int familyImage;
    private String familyName;

    private int OrderText;

    public Family(int familyImage, String familyName, int orderText)
    {
        this.familyImage=familyImage;
        this.familyName=familyName;
        OrderText=orderText;

    }
    /**
     * The two-argument form leaves OrderText at its int default of 0, so getOrderText returns 0
     * for entries built this way.
     */
    public Family(int familyImage, String familyName)
    {
        this.familyImage=familyImage;
        this.familyName=familyName;
    }

    public int getFamilyImage() {
        return familyImage;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getOrderText() {
        return OrderText;
    }
}
