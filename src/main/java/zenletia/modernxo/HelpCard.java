/*
 * A fragment that shows one help card by inflating whatever layout id setLayout supplied. The id
 * goes into the saved state and is read back in onCreate, so a recreated card inflates the same
 * layout. For the difficulty and achievements cards it also loads two bundled fonts and applies
 * them to the card's title and description.
 */
package zenletia.modernxo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HelpCard extends Fragment {
    int layout;

    /**
     * Must be called before the view is created; the layout id is saved with the fragment's state,
     * so a card that the system recreates keeps it.
     */
    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates the fragment through its no-argument constructor, so without this
        // restore layout would still be 0 when onCreateView inflates it.
        if (savedInstanceState != null) this.layout = savedInstanceState.getInt("layout");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layout", this.layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(this.layout,container,false);
        // Only these two layouts get custom fonts, and they must contain views with ids cardTitle
        // and cardDescription, since the lookups are used without a null check.
        if(this.layout == R.layout.help_difficulty || this.layout == R.layout.help_achievements) {
            Typeface nova = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ProximaNovaBold.otf");
            Typeface novaReg = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ProximaNovaRegular.otf");
            TextView cardTitle = (TextView) rootView.findViewById(R.id.cardTitle);
            cardTitle.setTypeface(nova);
            TextView cardContent = (TextView) rootView.findViewById(R.id.cardDescription);
            cardContent.setTypeface(novaReg);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
