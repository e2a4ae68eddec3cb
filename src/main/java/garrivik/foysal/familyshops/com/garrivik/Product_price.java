/*
 * Shows, in a single text view, the string the starting intent carries under the extra "k". With
 * no such extra, getStringExtra gives null and the view shows empty text.
 */
package garrivik.foysal.familyshops.com.garrivik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the price text that Ordered sends under "k".
 */
public class Product_price extends AppCompatActivity {
    private TextView priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_price);
        priceText = (TextView) findViewById(R.id.priceTextId);
        priceText.setText(getIntent().getStringExtra("k"));
    }
}
