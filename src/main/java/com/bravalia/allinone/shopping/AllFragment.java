/*
 * Shows one category as a grid of shop logos and names and opens a shop's web link when its cell
 * is tapped. newInstance stores everything in the fragment's arguments, onCreate starts
 * downloading the link list from php_url, and onCreateView builds the grid from the two id arrays.
 * The only shared state is links, which onPostExecute writes and the click listener reads, both on
 * the main thread. A grid position indexes the logos, the names and the links alike.
 */
package com.bravalia.allinone.shopping;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One category page: a grid of the category's logos with their names. Tapping a logo opens the
 * shop's link, which the page loads from its php_url in the same order as the logos.
 */
public class AllFragment extends Fragment {

    // Null until the links have come from the server.
    String[] links;

    /**
     * The keys written here must match those read in onCreate and onCreateView. imageArray holds
     * drawable ids and nameArray string ids, index for index, and backColor is a resource id
     * rather than a colour value. Values in the arguments Bundle are handed back to the fragment
     * when the framework re-creates it.
     */
    public static AllFragment newInstance(int[] imageArray, int[] nameArray, String php_url, String title, int backColor) {
        AllFragment fragment = new AllFragment();
        Bundle args = new Bundle();
        args.putIntArray("imageArray", imageArray);
        args.putIntArray("nameArray", nameArray);
        args.putString("php_url", php_url);
        args.putString("title", title);
        args.putInt("backColor", backColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading here rather than in onCreateView runs the download once per fragment instance,
        // even when its view is destroyed and built again.
        new AsyncTask<String, Void, String[]>() {
            @Override
            protected String[] doInBackground(String... urls) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    StringBuilder answer = new StringBuilder();
                    // getInputStream throws IOException for an HTTP error status such as 404, so
                    // that case ends in the null result below. Lines are joined with no separator,
                    // which JSON's whitespace rules allow.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            answer.append(line);
                        }
                    }
                    // Expects {"result":[{"url":...},...]}, where entry i is the link for grid
                    // position i. A single entry without a url string makes getString throw, and
                    // then the whole list is dropped, not just that entry.
                    JSONArray result = new JSONObject(answer.toString()).getJSONArray("result");
                    String[] found = new String[result.length()];
                    for (int i = 0; i < found.length; i++) {
                        found[i] = result.getJSONObject(i).getString("url");
                    }
                    return found;
                } catch (IOException | JSONException e) {
                    // Any read or parse failure gives null, which the click listener treats the
                    // same as a download still running.
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(String[] found) {
                // Runs on the main thread, so the click listener sees either null or the complete
                // array, never a partly filled one.
                links = found;
            }
        }.execute(getArguments().getString("php_url"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int[] imageArray = getArguments().getIntArray("imageArray");
        final int[] nameArray = getArguments().getIntArray("nameArray");

        GridView grid = (GridView) inflater.inflate(R.layout.fragment_all, container, false);
        grid.setBackgroundResource(getArguments().getInt("backColor"));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The cell count comes from imageArray alone, and nameArray is read at the same
                // positions.
                return imageArray.length;
            }

            @Override
            public Object getItem(int position) {
                return imageArray[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when the grid offers one, and shop_item is inflated
                // only otherwise. Both views are rebound every time, so a reused cell never keeps
                // an old logo or name.
                View cell = convertView;
                if (cell == null) {
                    cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);
                }
                ImageView logo = (ImageView) cell.findViewById(R.id.shopLogo);
                logo.setImageResource(imageArray[position]);
                TextView name = (TextView) cell.findViewById(R.id.shopName);
                // The int overload of setText takes a string resource id.
                name.setText(nameArray[position]);
                return cell;
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // links is null both before the download finishes and after it has failed.
                if (links == null) {
                    Toast.makeText(getActivity(), "Links are not loaded yet. Please check your connection.", Toast.LENGTH_SHORT).show();
                } else {
                    // The position indexes the server's list directly, so that list's order must
                    // follow imageArray's.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
                }
            }
        });
        return grid;
    }
}
