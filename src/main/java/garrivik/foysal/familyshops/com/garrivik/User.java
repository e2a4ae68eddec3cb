package garrivik.foysal.familyshops.com.garrivik;

/**
 * Profile stored under "user"/UID. The database stores it through its getters, so getPhoneNumber
 * gives the key "phoneNumber" that Ordered reads.
 */
public class User {
    private String email;
    private String phoneNumber;
    private String uId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
