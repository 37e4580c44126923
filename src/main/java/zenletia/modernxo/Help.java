package zenletia.modernxo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Help screen: one HelpCard per help layout, stacked in a scrolling column.
 */
public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // A recreated screen gets its cards back from the fragment manager.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int layout : new int[]{R.layout.help_difficulty, R.layout.help_achievements}) {
            HelpCard card = new HelpCard();
            card.setLayout(layout);
            transaction.add(R.id.helpCards, card);
        }
        transaction.commit();
    }
}
