/*
 * Lists the words flagged as favourites in DictionaryDatabase. onCreate finds the list and
 * empty-state views and sets up the toolbar, then loadFavourites queries the database once and
 * either shows the empty text or fills the list through PrefixWordAdapter. Tapping a row opens
 * DualGujratiOnlineDetailActivity when the item's favourite flag is "1" and
 * DualGujratiDetailActivity otherwise, passing the WordItem as the "word" extra.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.adapter.PrefixWordAdapter;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.utils.AdHelper;
import com.eltefen.englishtogujratitranslator.utils.AppActions;

import java.util.List;

public class DualGujratiFavouritListActivity extends AppCompatActivity {


    Toolbar toolbar;
    TextView emptyText;
    ListView favList;

    /**
     * Queries once per call; onResume does nothing, so the list shows the database as it was read
     * in onCreate.
     */
    private void loadFavourites(){
        DictionaryDatabase dictionaryDatabase = new DictionaryDatabase(getApplicationContext());
        List<WordItem> list = dictionaryDatabase.getFavourites();
        // On an empty result no adapter is set, so the list has no rows and only the empty text is
        // visible.
        if(list.isEmpty()){
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
            PrefixWordAdapter prefixWordAdapter = new PrefixWordAdapter(list,this);
            favList.setAdapter(prefixWordAdapter);
        }

        // The filter and click listener are set in both branches, even when no adapter exists.
        favList.setTextFilterEnabled(true);
        favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // getItemAtPosition returns the adapter's item for that row, and the cast assumes
                // it is a WordItem.
                WordItem wordItem = (WordItem) parent.getItemAtPosition(position);
                // favourite must be non-null here or equals throws; "1" picks the online detail
                // screen, and any other value picks the offline one.
                if(wordItem.favourite.equals("1")){
                    // The online screen also receives the bare headword as "worddemo".
                    DualGujratiFavouritListActivity.this.startActivity(new Intent(DualGujratiFavouritListActivity.this, DualGujratiOnlineDetailActivity.class).putExtra("word", wordItem).putExtra("worddemo", wordItem.word));
                }
                else {
                    // No "wod" extra is passed, so the detail screen reads false and shows the
                    // "Meaning" heading.
                    DualGujratiFavouritListActivity.this.startActivity(new Intent(DualGujratiFavouritListActivity.this, DualGujratiDetailActivity.class).putExtra("word", wordItem));
                }

            }
        });

    }



    private void setupToolbar(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
       setSupportActionBar(toolbar);

        // A blank title leaves the heading to the toolbar_title view, set just below.
        getSupportActionBar().setTitle("");
        TextView text = (TextView) toolbar.findViewById(R.id.toolbar_title);
        text.setText("Favourite List");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourit_list);

        // Both views must be found before loadFavourites runs, because it uses them.
        favList = (ListView)findViewById(R.id.favlist);
        emptyText = (TextView) findViewById(R.id.notext);

        setupToolbar();
        loadFavourites();

        // The banner is requested after the list is filled, into the container from
        // activity_favourit_list.
        FrameLayout adContainer= (FrameLayout)findViewById(R.id.fl_adplaceholderFav);

        AdHelper adHelper=new AdHelper(this);
        adHelper.loadBannerAd(adContainer);
       }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the same menu items as the detail screen, and each handled item returns true.
        AppActions appActions = new AppActions(this);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.EduApp:
                appActions.openEducationApps();

                return true;
            case R.id.EntApp:
                appActions.openEntertainmentApps();

                return true;
            case R.id.rate:
                appActions.rateApp();

                return true;
            case R.id.share:
                appActions.shareApp();
                return true;

            case android.R.id.home:
                this.onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
