/*
 * Filters a fixed in-memory list of names by prefix as the user types into a SearchView, and shows
 * the matches in the activity's list. Creation inflates the layout, then setupList fills the names
 * and registers the activity as the query listener. Each text change rebuilds the list adapter
 * from scratch, while submitting a query only shows a toast.
 */
package com.valberix.mobile.android.activity.hr.bak;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;

import java.util.ArrayList;

public class Copy_2_of_SearchTalentActivity extends ListActivity implements SearchView.OnQueryTextListener{

    ListView listView;
    ArrayList<String> allNames;
    ArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_talent_layout);
        setupList();
    }

    private void setupList(){
        listView = getListView();
        allNames = new ArrayList<String>();
        allNames.add("c");
        allNames.add("cc");
        allNames.add("cdn");
        allNames.add("cdddddd");
        allNames.add("rewt");
        allNames.add("seeec");
        allNames.add("csbd");
        allNames.add("cd244");
        allNames.add("cddeeee");
        allNames.add("cw4ti");
        allNames.add("setcc");
        allNames.add("etit");
        SearchView searchview = (SearchView)findViewById(R.id.searchView);
        searchview.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        ToastUtils.show(this, str, Toast.LENGTH_SHORT);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ArrayList<String> showlist = new ArrayList<String>();
        for(int i=0;i<allNames.size();i++){
            // Matching is case-sensitive, and an empty query matches every name, so clearing the
            // box shows all twelve entries.
            if(allNames.get(i).startsWith(newText)){
                showlist.add(allNames.get(i));
            }
        }
        // A new adapter replaces the previous one on every keystroke instead of filtering the
        // existing one in place.
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, showlist);
        setListAdapter(adapter);
        return true;
    }
}
