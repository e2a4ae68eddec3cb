/*
 * Shows the details of one service picked by a code string passed in the launching intent under
 * "k", and lets the signed-in user place an order for it. That code, kept in value, chooses the
 * detail text, the price button's label and the price text handed to Product_price. onCreate
 * starts listening to the user's phoneNumber in the database, which fills MobileNumber in the
 * background. On submit, startApplication reads the GPS position, turns it into an address line in
 * CityName, and after a two-second delay writes the comment, MobileNumber and CityName as a new
 * child of "order". The delayed write reads those fields only when it runs, so it stores whatever
 * values they hold at that moment.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class Ordered extends AppCompatActivity implements View.OnClickListener ,ActivityCompat.OnRequestPermissionsResultCallback{
    private EditText Comment;
    private Button Submit, Product_Charge;
    private TextView massageshow;
    double longtitude;
    double latitude;
    private GpsTracker gpsTracker;
    /**
     * value is the service code from the intent and drives every switch in this class;
     * MobileNumber is set by the database listener and CityName by startApplication, and both are
     * read later by the delayed order write.
     */
    private String StrComment,CityName,UID,value,MobileNumber,CountryName;
   private ProgressDialog mprogressDialog;
   private FirebaseAuth mAuth;
   /**
    * mDatabase points at "order", Database at "user", and phoneDatabase at the current user's
    * phoneNumber child under "user".
    */
   private DatabaseReference mDatabase,Database,phoneDatabase;
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordered);
        massageshow = (TextView) findViewById(R.id.massageshowId1);
        mprogressDialog=new ProgressDialog(this);
        Bundle bundle = getIntent().getExtras();
        // massageshow is bound just above, so valuepass can set its text here, before the other
        // views are looked up.
        if (bundle != null) {
            value = bundle.getString("k");
            valuepass(value);
        }
        Comment = (EditText) findViewById(R.id.editOredrId);
        Submit = (Button) findViewById(R.id.orderedId);
        Product_Charge=(Button)findViewById(R.id.todayprice);
        Product_Charge.setOnClickListener(this);
        Submit.setOnClickListener(this);
        // This runs only after Product_Charge is bound, because ButtonText sets that button's
        // label.
        ButtonText(value);
        mAuth=FirebaseAuth.getInstance();
         if(mAuth!=null){
             // UID is needed before the listeners below build the user's phoneNumber path.
             UID=mAuth.getCurrentUser().getUid();
         }
       Database= FirebaseDatabase.getInstance().getReference().child("user");
       // This listener stays attached to the whole "user" node, so onDataChange runs again on
       // every change anywhere under it, not only once.
       Database.addValueEventListener(new ValueEventListener() {
           @Override
           public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
               for(DataSnapshot ds:dataSnapshot.getChildren()) {
                   // The path uses UID, not ds, so each pass of the loop attaches another listener
                   // to the same phoneNumber node.
                   phoneDatabase=Database.child(UID).child("phoneNumber");
                   phoneDatabase.addValueEventListener(new ValueEventListener() {
                       @Override
                       public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                           // Each delivery overwrites MobileNumber, and the order write copies
                           // whatever it holds when the delayed runnable runs.
                           MobileNumber=dataSnapshot.getValue(String.class);

                       }
                       @Override
                       public void onCancelled(@NonNull DatabaseError databaseError) {

                       }
                   });
               }
           }
           @Override
           public void onCancelled(@NonNull DatabaseError databaseError) {
           }
       });
       //checking dangerous permission
       try{
           // Asks for fine location only when it is not yet granted; 101 is the request code for
           // this request, and GpsTracker reads the position later, on submit.
           if(ContextCompat.checkSelfPermission(getApplicationContext(),ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
               ActivityCompat.requestPermissions(this,new String[]{ACCESS_FINE_LOCATION},101);
           }
       }catch(Exception e){
           e.printStackTrace();
       }

    }
    /**
     * Codes "6" to "10" get one fixed label and codes "23" and "4" get another; every other code
     * leaves the button with its layout text.
     */
    private void ButtonText(String value) {
        if (value.equals("6") || value.equals("7") || value.equals("8") ||value.equals("9") ||value.equals("10") ) {
            Product_Charge.setText("\u0986\u099c\u0995\u09c7\u09b0 \u09ac\u09be\u099c\u09be\u09b0 \u09a6\u09b0");
        }
        if(value.equals("23") || value.equals("4")){
            Product_Charge.setText("\u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u09a6\u09bf\u09a8");
        }
    }

    /**
     * Maps codes "0" to "24" to a detail string resource, for example "7" to detail_meat; any
     * other code matches no case, so the text view keeps its layout text.
     */
    public void valuepass(String value) {
        switch (value) {
            case "0":
                massageshow.setText(R.string.detail_daycare);
                break;
            case "1":
                massageshow.setText(R.string.detail_doctor);
                break;
            case "2":
                massageshow.setText(R.string.detail_narse);
                break;
            case "3":
                massageshow.setText(R.string.detail_medicin);
                break;
            case "4":
                massageshow.setText(R.string.detail_food);
                break;
            case "5":
                massageshow.setText(R.string.detail_water);
                break;
            case "6":
                massageshow.setText(R.string.detail_fish);
                break;
            case "7":
                massageshow.setText(R.string.detail_meat);
                break;
            case "8":
                massageshow.setText(R.string.detail_vrgetable);
                break;
            case "9":
                massageshow.setText(R.string.detail_modi);
                break;
            case "10":
                massageshow.setText(R.string.detail_frute);
                break;
            case "11":
                massageshow.setText(R.string.detail_cosmatics);
                break;
            case "12":
                massageshow.setText(R.string.detail_lindry);
                break;
            case "13":
                massageshow.setText(R.string.detail_gurmance);
                break;
            case "14":
                massageshow.setText(R.string.detail_education);
                break;
            case "15":
                massageshow.setText(R.string.detail_online_application);
                break;
            case "16":
                massageshow.setText(R.string.detail_online_tutor);
                break;
            case "17":
                massageshow.setText(R.string.detail_online_bekash);
                break;
            case "18":
                massageshow.setText(R.string.detail_online_gift);
                break;
            case "19":
                massageshow.setText(R.string.detail_online_bua);
                break;
            case "20":
                massageshow.setText(R.string.detail_online_msword);
                break;
            case "21":
                massageshow.setText(R.string.detail_online_apps);
                break;
            case "22":
                massageshow.setText(R.string.detail_online_electric);
                break;
            case "23":
                massageshow.setText(R.string.detail_online_guider);
                break;
            case "24":
                massageshow.setText(R.string.detail_online_needed);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.orderedId) {
            startApplication();
        }
        if(v.getId()==R.id.todayprice){
            // Each case resolves that code's price string here and passes the text itself, not the
            // code, under the same "k" key; for example "4" sends the text of price_food. A code
            // outside "0" to "24" starts nothing.
            switch (value){
                case "0":
                    Intent dayCareId=new Intent(Ordered.this,Product_price.class);
                    dayCareId.putExtra("k",getString(R.string.price_daycare));
                    startActivity(dayCareId);
                    break;
                case "1":
                    Intent doctorId=new Intent(Ordered.this,Product_price.class);
                    doctorId.putExtra("k",getString(R.string.price_doctor));
                    startActivity(doctorId);
                    break;
                case "2":
                    Intent recentApplicationId=new Intent(Ordered.this,Product_price.class);
                    recentApplicationId.putExtra("k",getString(R.string.price_narse));
                    startActivity(recentApplicationId);
                    break;
                case "3":
                    Intent accountId=new Intent(Ordered.this,Product_price.class);
                    accountId.putExtra("k",getString(R.string.price_medicin));
                    startActivity(accountId);
                    break;
                case "4":
                    Intent foodId=new Intent(Ordered.this,Product_price.class);
                    foodId.putExtra("k",getString(R.string.price_food));
                    startActivity(foodId);
                    break;
                case "5":
                    Intent somewordsId=new Intent(Ordered.this,Product_price.class);
                    somewordsId.putExtra("k",getString(R.string.price_water));
                    startActivity(somewordsId);
                    break;
                case "6":
                    Intent fishId=new Intent(Ordered.this,Product_price.class);
                    fishId.putExtra("k",getString(R.string.price_fish));
                    startActivity(fishId);
                    break;
                case "7":
                    Intent meatId=new Intent(Ordered.this,Product_price.class);
                    meatId.putExtra("k",getString(R.string.price_meat));
                    startActivity(meatId);
                    break;
                case "8":
                    Intent vrgetableId=new Intent(Ordered.this,Product_price.class);
                    vrgetableId.putExtra("k",getString(R.string.price_vrgetable));
                    startActivity(vrgetableId);
                    break;
                case "9":
                    Intent modiId=new Intent(Ordered.this,Product_price.class);
                    modiId.putExtra("k",getString(R.string.price_modi));
                    startActivity(modiId);
                    break;
                case "10":
                    Intent fruteId=new Intent(Ordered.this,Product_price.class);
                    fruteId.putExtra("k",getString(R.string.price_frute));
                    startActivity(fruteId);
                    break;
                case "11":
                    Intent linFoodId=new Intent(Ordered.this,Product_price.class);
                    linFoodId.putExtra("k",getString(R.string.price_cosmatics));
                    startActivity(linFoodId);
                    break;
                case "12":
                    Intent linId=new Intent(Ordered.this,Product_price.class);
                    linId.putExtra("k",getString(R.string.price_lindry));
                    startActivity(linId);
                    break;
                case "13":
                    Intent gurmanceid=new Intent(Ordered.this,Product_price.class);
                    gurmanceid.putExtra("k",getString(R.string.price_gurmance));
                    startActivity(gurmanceid);
                    break;
                case "14":
                    Intent educationId=new Intent(Ordered.this,Product_price.class);
                    educationId.putExtra("k",getString(R.string.price_education));
                    startActivity(educationId);
                    break;
                case "15":
                    Intent appsId=new Intent(Ordered.this,Product_price.class);
                    appsId.putExtra("k",getString(R.string.price_online_application));
                    startActivity(appsId);
                    break;
                case "16":
                    Intent tutorId=new Intent(Ordered.this,Product_price.class);
                    tutorId.putExtra("k",getString(R.string.price_online_tutor));
                    startActivity(tutorId);
                    break;
                case "17":
                    Intent onlinebkId=new Intent(Ordered.this,Product_price.class);
                    onlinebkId.putExtra("k",getString(R.string.price_online_bekash));
                    startActivity(onlinebkId);
                    break;
                case "18":
                    Intent giftonlineId=new Intent(Ordered.this,Product_price.class);
                    giftonlineId.putExtra("k",getString(R.string.price_online_gift));
                    startActivity(giftonlineId);
                    break;
                case "19":
                    Intent buaOnlineId=new Intent(Ordered.this,Product_price.class);
                    buaOnlineId.putExtra("k",getString(R.string.price_online_bua));
                    startActivity(buaOnlineId);
                    break;
                case "20":
                    Intent msOnlineId=new Intent(Ordered.this,Product_price.class);
                    msOnlineId.putExtra("k",getString(R.string.price_online_msword));
                    startActivity(msOnlineId);
                    break;
                case "21":
                    Intent application_reOnlineId=new Intent(Ordered.this,Product_price.class);
                    application_reOnlineId.putExtra("k",getString(R.string.price_online_apps));
                    startActivity(application_reOnlineId);
                    break;
                case "22":
                    Intent buaelectricOnlineId=new Intent(Ordered.this,Product_price.class);
                    buaelectricOnlineId.putExtra("k",getString(R.string.price_online_electric));
                    startActivity(buaelectricOnlineId);
                    break;
                case "23":
                    Intent guideronlineid=new Intent(Ordered.this,Product_price.class);
                    guideronlineid.putExtra("k",getString(R.string.price_online_guider));
                    startActivity(guideronlineid);
                    break;
                case "24":
                    Intent neededId=new Intent(Ordered.this,Product_price.class);
                    neededId.putExtra("k",getString(R.string.price_online_needed));
                    startActivity(neededId);
                    break;

            }
        }

    }

    //check internet connection
    public boolean isonline(){
      // Returns true only when there is an active network that is connected or connecting; with no
      // active network, getActiveNetworkInfo gives null and the result is false.
      ConnectivityManager cm=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    //push data to database
    private void startApplication() {
        // A new tracker is built on every submit, so each order takes a fresh position reading.
        gpsTracker=new GpsTracker(Ordered.this);
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try {
            // When no location is available, the settings alert is shown and CityName keeps
            // whatever it already held, and the order still goes on below.
            if(gpsTracker.canGetLocation()){
                 latitude = gpsTracker.getLatitude();
                 longtitude=gpsTracker.getLongitude();
            // Asks for at most one address; the geocoder can throw IOException, which is caught so
            // the internet check and order below still run.
            List<Address>addresses=gcd.getFromLocation(latitude, longtitude, 1);
              if (addresses != null && !addresses.isEmpty()) {
                  // Only the first address line is kept as the order's location text.
                  CityName=addresses.get(0).getAddressLine(0);
              }
            }
              else{
                gpsTracker.showSettingsAlert();
            } } catch (IOException e) {
            e.printStackTrace();
        }
          mDatabase = FirebaseDatabase.getInstance().getReference().child("order");
          // Connectivity is checked after the location step, so the address lookup happens even
          // when the order is then refused for being offline.
          if (isonline()){
            StrComment = Comment.getText().toString().trim();
            // The comment is trimmed first, so a comment of only spaces counts as empty and gets
            // the "Write details" toast.
            if (!TextUtils.isEmpty(StrComment)) {
                mprogressDialog.setMessage("Ordering");
                mprogressDialog.show();
                // The progress dialog stays up for 2000 ms before the write; the runnable reads
                // StrComment, MobileNumber and CityName at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ModelClass mc = new ModelClass();
                        mc.setComment(StrComment);
                        mc.setNumber(MobileNumber);
                        mc.setUserLocation(CityName);
                        // push() makes a new unique key under "order", so each submit adds a
                        // separate record instead of replacing an earlier one.
                        String key = mDatabase.push().getKey();
                        mDatabase.child(key).setValue(mc);
                        // The write is not awaited: the dialog is dismissed, the toast shown and
                        // the activity closed right after setValue is called.
                        mprogressDialog.dismiss();
                        Toast.makeText(Ordered.this, "Order done", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },2000);
            } else {
                Toast.makeText(Ordered.this, "Write details ", Toast.LENGTH_SHORT).show();
            }
          }else{
              Toast.makeText(Ordered.this,"Please open internet connection",Toast.LENGTH_SHORT).show();
          }
    }
}
