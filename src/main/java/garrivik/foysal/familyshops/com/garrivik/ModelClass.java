/*
 * Plain holder for three strings, a number, a comment and a user location, each with a getter and
 * setter and each null until set.
 */
package garrivik.foysal.familyshops.com.garrivik;

public class ModelClass {
  private String Number;
  private String Comment;
  private String UserLocation;

    public String getUserLocation() {
        return UserLocation;
    }

    public void setUserLocation(String userLocation) {
        UserLocation = userLocation;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }
}
