/*
 * Lets the user pick the app language from a fixed list and stores the choice in preferences.
 * onCreate reads the saved theme index and the saved language name, code and country, then builds
 * three parallel lists and attaches the list adapter. Tapping a row changes only the in-memory
 * selection and redraws the rows so the checkmark follows the tap. Continue writes all three
 * values to preferences and closes the screen. The up arrow closes it without writing anything.
 */
package am.tm.scientific.calculator;

import am.tm.scientific.calculator.utils.Constant_Values;
import am.tm.scientific.calculator.utils.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityLanguage extends AppCompatActivity implements Constant_Values, View.OnClickListener {

    /**
     * Theme index read from preferences; values 0 to 6 pick both the activity style and the
     * Continue button color.
     */
    private int selected_theme_color;

    /**
     * Parallel lists: index i in each list describes the same language, so all three must keep the
     * same length and order.
     */
    private ArrayList<String> _languages = new ArrayList<>();
    private ArrayList<String> _languageCodes = new ArrayList<>();
    private ArrayList<String> _languageCountries = new ArrayList<>();

    private ListView lvLanguage;
    /**
     * Working selection, seeded from preferences and held only in memory until Continue is
     * pressed.
     */
    private String selectedLanguage;
    private String selectedLanguageCode;
    private String selectedLanguageCountry;

    BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return _languages.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call rather than reusing the recycled view passed in.
            view = LayoutInflater.from(ActivityLanguage.this).inflate(R.layout.activity_language_list_items, viewGroup, false);
            TextView textView = view.findViewById(R.id.textViewLanguage);
            ImageView imageViewSelected = view.findViewById(R.id.imageViewSelected);
            imageViewSelected.setColorFilter(ContextCompat.getColor(ActivityLanguage.this, R.color.calculator_color_orange));
            textView.setText(_languages.get(i));
            // Matches rows by code, not display name; with a stored code of "fr", only row 3
            // (French) shows the checkmark. selectedLanguageCode must be non-null here, which
            // onCreate ensures by loading it before setLanguage attaches the adapter.
            if (selectedLanguageCode.equals(_languageCodes.get(i))) {
                imageViewSelected.setVisibility(View.VISIBLE);
            } else {
                imageViewSelected.setVisibility(View.GONE);
            }
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be applied before setContentView, or the inflated views will not pick
        // up the chosen style.
        selected_theme_color = utils.getPreferencesInt(this, "selected_theme_color");
        setTheme();

        setContentView(R.layout.activity_language);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.select_language));

        lvLanguage = findViewById(R.id.listViewLanguage);

        // With nothing stored yet, the defaults select English, "en" and "US".
        selectedLanguage = utils.prefGetValue(this, "pref_selected_language", getString(R.string.english));
        selectedLanguageCode = utils.prefGetValue(this, "pref_language_code", "en");
        selectedLanguageCountry = utils.prefGetValue(this, "pref_language_country", "US");

        // Must run after lvLanguage is looked up, because it attaches the adapter to that list.
        setLanguage();


        lvLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the parallel lists by position, so the adapter's placeholder getItem and
                // getItemId values are never used.
                selectedLanguage = _languages.get(i);
                selectedLanguageCode = _languageCodes.get(i);
                selectedLanguageCountry = _languageCountries.get(i);
                // Redraws the rows so the checkmark moves to the row just tapped.
                mAdapter.notifyDataSetChanged();
            }
        });

        // set button color background
        int colorButton = 0;
        int colorTheme1 = ContextCompat.getColor(this, R.color.colorTheme1);
        int colorTheme2 = ContextCompat.getColor(this, R.color.colorTheme2);
        int colorTheme3 = ContextCompat.getColor(this, R.color.colorTheme3);
        int colorTheme4 = ContextCompat.getColor(this, R.color.colorTheme4);
        int colorTheme5 = ContextCompat.getColor(this, R.color.colorTheme5);
        int colorTheme6 = ContextCompat.getColor(this, R.color.colorTheme6);
        int colorTheme7 = ContextCompat.getColor(this, R.color.colorTheme7);
        // An index outside 0 to 6 leaves colorButton at 0, which as an ARGB int is fully
        // transparent.
        if (selected_theme_color == 0) {
            colorButton = colorTheme1;
        } else if (selected_theme_color == 1) {
            colorButton = colorTheme2;
        } else if (selected_theme_color == 2) {
            colorButton = colorTheme3;
        } else if (selected_theme_color == 3) {
            colorButton = colorTheme4;
        } else if (selected_theme_color == 4) {
            colorButton = colorTheme5;
        } else if (selected_theme_color == 5) {
            colorButton = colorTheme6;
        } else if (selected_theme_color == 6) {
            colorButton = colorTheme7;
        }

        Button btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setBackgroundColor(colorButton);
        btnContinue.setOnClickListener(this);

        // Banner Ad
        final AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        // The ad view is made visible only once an ad has actually loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnContinue) {
            // All three preferences are written together and only here; leaving any other way
            // keeps the previously stored language.
            utils.prefSaveValue(this, "pref_selected_language", selectedLanguage);
            utils.prefSaveValue(this, "pref_language_code", selectedLanguageCode);
            utils.prefSaveValue(this, "pref_language_country", selectedLanguageCountry);
            finish();
        }
    }

    /**
     * Rebuilds all three lists from scratch; a language added to one list needs a matching entry
     * at the same index in the other two.
     */
    private void setLanguage() {
        // add language list
        _languages = new ArrayList<>();
        _languages.add(getString(R.string.english));
        _languages.add(getString(R.string.portuguese));
        _languages.add(getString(R.string.spanish));
        _languages.add(getString(R.string.french));
        _languages.add(getString(R.string.russian));
        _languages.add(getString(R.string.chinese));
        _languages.add(getString(R.string.hindi));
        _languages.add(getString(R.string.german));
        _languages.add(getString(R.string.japanese));

        // add language code list
        _languageCodes = new ArrayList<>();
        _languageCodes.add("en");
        _languageCodes.add("pt");
        _languageCodes.add("es");
        _languageCodes.add("fr");
        _languageCodes.add("ru");
        _languageCodes.add("zh");
        _languageCodes.add("hi");
        _languageCodes.add("de");
        _languageCodes.add("ja");


        // add language country list
        _languageCountries = new ArrayList<>();
        _languageCountries.add("US");
        _languageCountries.add("BR");
        _languageCountries.add("ES");
        _languageCountries.add("CA");
        _languageCountries.add("RU");
        _languageCountries.add("CN");
        _languageCountries.add("IN");
        _languageCountries.add("DE");
        _languageCountries.add("JP");

        // The adapter reads the list fields at draw time, so the lists above must be filled before
        // it is attached.
        lvLanguage.setAdapter(mAdapter);
    }

    /**
     * If the index is not between 0 and 6, setTheme is never called and the activity keeps its
     * default theme.
     */
    private void setTheme() {
        if (selected_theme_color == 0) {
            setTheme(R.style.AppTheme1);
        } else if (selected_theme_color == 1) {
            setTheme(R.style.AppTheme2);
        } else if (selected_theme_color == 2) {
            setTheme(R.style.AppTheme3);
        } else if (selected_theme_color == 3) {
            setTheme(R.style.AppTheme4);
        } else if (selected_theme_color == 4) {
            setTheme(R.style.AppTheme5);
        } else if (selected_theme_color == 5) {
            setTheme(R.style.AppTheme6);
        } else if (selected_theme_color == 6) {
            setTheme(R.style.AppTheme7);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow ends the screen without saving, just like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
