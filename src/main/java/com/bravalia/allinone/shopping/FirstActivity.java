/*
 * Runs the app's main screen: a toolbar plus a swipeable ViewPager of 18 category pages, with an
 * icon tab strip linked to it. onCreate builds the storage folder, adds one AllFragment per
 * category from Container data into ViewPagerAdapter, attaches the adapter, then sets custom tab
 * icons whose order must match the order in which pages were added. Network state is checked at
 * start and on every tab tap, and the no-connection dialog can close the activity. Menu items open
 * a rating dialog or ShareActivity. Back needs two presses within two seconds to exit.
 */
package com.bravalia.allinone.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created in onCreate before addItemsToViewPager runs. addMyFragment dereferences it, so
     * calling that method earlier would throw a NullPointerException.
     */
    ViewPagerAdapter viewPagerAdapter;

    /**
     * Only source of the image and title arrays handed to every category fragment.
     */
    Container con = new Container();

    ServerLinks links = new ServerLinks();
    /**
     * Field initializers run after the superclass constructor, so this already refers to the
     * activity. The dialog builders use it as their context.
     */
    Context context = this;

    /**
     * Assigned as a side effect of createFolder. Its path is also copied into folderPath.
     */
    File folder;
    String folderPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // Runs before any view setup, so the folder path is known before the pages are built.
        folderPath = createFolder();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The support action bar exists only after setSupportActionBar, which is why these calls
        // follow it.
        getSupportActionBar().openOptionsMenu();
        getSupportActionBar().setIcon(R.drawable.shoppingcartt);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // All pages are added before setAdapter. The pager and setupWithViewPager therefore see
        // all 18 at once, and the adapter never has to call notifyDataSetChanged.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        addItemsToViewPager();
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        // Must follow setupWithViewPager, because that call creates the tabs whose custom views
        // are set here. Before it, getTabCount would be zero.
        createTabIcons();

        // Checks once at startup. The page stays usable behind the non-cancelable dialog until the
        // user picks a button.
        if (!isNetworkAvailable()) {
            showNoConnectionDialog();
        }

        // Keeps the selected tab in step when the user swipes pages. Tab taps go through the
        // listener below instead.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The page changes only while a connection is present. Otherwise the dialog
                // appears, the current page stays put and its tab is selected again.
                if(isNetworkAvailable()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }else{
                    showNoConnectionDialog();
                    // Detaching the listener stops select() from calling onTabSelected again,
                    // which would show a second dialog and loop. The listener is re-attached right
                    // after.
                    tabLayout.setOnTabSelectedListener(null);
                    tabLayout.getTabAt(viewPager.getCurrentItem()).select();
                    tabLayout.setOnTabSelectedListener(this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }



    /**
     * Gives each tab an inflated view whose background is a selector drawable. The 18 selectors
     * follow the same order as addItemsToViewPager (shopping, recharge, movie, travel, …, women).
     * The loop runs to getTabCount, so a 19th page without a 19th selector would throw
     * ArrayIndexOutOfBoundsException at tabDrawable[18].
     */
    public void createTabIcons() {

        int[] tabDrawable = {R.drawable.shopping_tab_selector, R.drawable.recharge_tab_selector, R.drawable.movie_tab_selector, R.drawable.travel_tab_selector, R.drawable.food_tab_selector, R.drawable.grocery_tab_selector, R.drawable.classified_tab_selector, R.drawable.home_service_tab_selector, R.drawable.car_tab_selector, R.drawable.realestate_tab_selector, R.drawable.finance_tab_selector, R.drawable.furniture_tab_selector, R.drawable.printing_tab_selector, R.drawable.gift_tab_selector, R.drawable.compare_tab_selector, R.drawable.coupon_tab_selector, R.drawable.baby_tab_selector, R.drawable.women_tab_selector};

        for (int pos = 0; pos < tabLayout.getTabCount(); pos++) {
            View tabItem = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
            tabItem.setBackgroundResource(tabDrawable[pos]);
            tabLayout.getTabAt(pos).setCustomView(tabItem);
        }
    }


    /**
     * getActiveNetworkInfo returns null when no network is active, so the null test comes first.
     * The result is true only for a network that is present and connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each call inflates and shows a new dialog. Repeated tab taps while offline can stack several
     * of them.
     */
    public void showNoConnectionDialog() {

        LayoutInflater li = LayoutInflater.from(context);
        final View promptsView = li.inflate(R.layout.no_internet_dialog, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Warning...!");
        alertDialogBuilder.setMessage("Sorry ! Your device do not have Internet Connection. Please Re-Connect your Device.");

        alertDialogBuilder.setView(promptsView);

        // With cancelable off, neither the back key nor a touch outside closes the dialog. Only
        // the two buttons below dismiss it.
        alertDialogBuilder.setCancelable(false);
        final AlertDialog alert = alertDialogBuilder.create();

        Button subBtn = (Button) promptsView.findViewById(R.id.submitDialog);
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen with request code 0, then closes the dialog.
                // The activity stays open behind settings.
                startActivityForResult(new Intent(
                        android.provider.Settings.ACTION_SETTINGS), 0);
                alert.cancel();
            }
        });

        Button cancelBtn = (Button) promptsView.findViewById(R.id.cancelDialog);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the activity. The dialog is cancelled as well so it does not stay attached
                // to the finishing window.
                finish();
                alert.cancel();
            }
        });

        alert.show();

    }

    /**
     * Adds the 18 category pages in tab order. Each call passes a Container pair, the server
     * endpoint that page uses, the tab title and a grid background drawable. Backgrounds repeat,
     * for example green for pages 1, 8 and 17. Reordering these blocks also requires reordering
     * the selectors in createTabIcons.
     */
    private void addItemsToViewPager() {

        int[] appImage = con.shoppingImage;
        int[] appTitle = con.shoppingTitle;
        String php_url = "http://shopping.example/online_shopping/getShopping.php/result";
        String title_name = "Shopping";
        int bgColor = R.drawable.green_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.rechargeImages;
        appTitle = con.rechargeName;
        php_url = "http://shopping.example/online_shopping/getRecharge.php/result";
        title_name = "Recharge";
        bgColor = R.drawable.yellow_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.movieImage;
        appTitle = con.movieTitle;
        php_url = "http://shopping.example/online_shopping/getMovie.php/result";
        title_name = "Movie";
        bgColor = R.drawable.orange_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.travelImage;
        appTitle = con.travelTitle;
        php_url = "http://shopping.example/online_shopping/getTravel.php/result";
        title_name = "Travel";
        bgColor = R.drawable.red_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.foodImage;
        appTitle = con.foodTitle;
        php_url = "http://shopping.example/online_shopping/getFood.php/result";
        title_name = "Food";
        bgColor = R.drawable.violet_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.groceryImage;
        appTitle = con.groceryTitle;
        php_url = "http://shopping.example/online_shopping/getGrocery.php/result";
        title_name = "Grocery";
        bgColor = R.drawable.indigo_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.classifiedWebImage;
        appTitle = con.classifiedWebTitle;
        php_url = "http://shopping.example/online_shopping/getClassifiedWeb.php/result";
        title_name = "Classified";
        bgColor = R.drawable.blue_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.homeServiceImage;
        appTitle = con.homeServiceTitle;
        php_url = "http://shopping.example/online_shopping/getHomeServices.php/result";
        title_name = "Home Services";
        bgColor = R.drawable.green_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.carImage;
        appTitle = con.carTitle;
        php_url = "http://shopping.example/online_shopping/getCar.php/result";
        title_name = "Car";
        bgColor = R.drawable.yellow_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.realEstateImage;
        appTitle = con.realEstateTitle;
        php_url = "http://shopping.example/online_shopping/getRealEstate.php/result";
        title_name = "Real Estate";
        bgColor = R.drawable.orange_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.financeImage;
        appTitle = con.financeTitle;
        php_url = "http://shopping.example/online_shopping/getFinance.php/result";
        title_name = "Finance";
        bgColor = R.drawable.red_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.furnitureImage;
        appTitle = con.furnitureTitle;
        php_url = "http://shopping.example/online_shopping/getFurniture.php/result";
        title_name = "Furniture";
        bgColor = R.drawable.violet_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.printingImage;
        appTitle = con.printingTitle;
        php_url = "http://shopping.example/online_shopping/getPrinting.php/result";
        title_name = "Printing";
        bgColor = R.drawable.indigo_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.giftFlowerImage;
        appTitle = con.giftFlowerTitle;
        php_url = "http://shopping.example/online_shopping/getGiftFlower.php/result";
        title_name = "Gift & Flower";
        bgColor = R.drawable.blue_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.compareImage;
        appTitle = con.compareTitle;
        php_url = "http://shopping.example/online_shopping/getCompare.php/result";
        title_name = "Compare";
        bgColor = R.drawable.orange_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.couponImage;
        appTitle = con.couponTitle;
        php_url = "http://shopping.example/online_shopping/getCoupon.php/result";
        title_name = "Coupon";
        bgColor = R.drawable.red_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.babyKidsImage;
        appTitle = con.babyKidsTitle;
        php_url = "http://shopping.example/online_shopping/getBabyKids.php/result";
        title_name = "Baby & Kids";
        bgColor = R.drawable.green_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);


        appImage = con.womenImage;
        appTitle = con.womenTitle;
        php_url = "http://shopping.example/online_shopping/getWomen.php/result";
        title_name = "Women";
        bgColor = R.drawable.pink_grid;
        addMyFragment(appImage, appTitle, php_url, title_name, bgColor);
    }



    /**
     * The same title string serves as a fragment argument and as the tab label stored by the
     * adapter.
     */
    public void addMyFragment(int[] imageArray, int[] nameArray, String php_url, String title, int backColor) {
        AllFragment fragment = AllFragment.newInstance(imageArray, nameArray, php_url, title, backColor);
        viewPagerAdapter.addFragment(fragment, title);
    }

    /**
     * Keeps pages and titles in two lists in step. FragmentPagerAdapter asks getItem only for
     * positions below getCount.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Both lists grow together, so position n in one always matches position n in the other.
         * getItem and getPageTitle rely on that.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }
    }

    private String createFolder() {

        // The leading slash is harmless because File joins it under the parent. With a root of
        // /sdcard, the result is /sdcard/Android/data/ followed by the package name.
        String folderName = "/Android/data/" + getPackageName();
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        folder = new File(extStorageDirectory, folderName);

        if (!folder.exists()) {
            // mkdirs also creates the missing levels above it. Its result is ignored, so the path
            // is returned whether or not the folder exists.
            folder.mkdirs();
        }
        return folder.getPath();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Either branch still falls through to the superclass call below.
        if (id == R.id.action_settings) {
            showRateDialog();
        } else if (id == R.id.referralLink) {
            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
            // The tapped item's title goes to ShareActivity under the key "titlename".
            intent.putExtra("titlename", item.getTitle());
            startActivity(intent);
            // Called right after startActivity, so the slide animations apply to this transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Built the same way as the no-connection dialog, non-cancelable and with the two buttons.
     * Here, though, cancel only closes the dialog instead of ending the activity.
     */
    public void showRateDialog() {

        LayoutInflater li = LayoutInflater.from(context);
        final View promptsView = li.inflate(R.layout.rate_app_dialog, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Rate this Application");
        alertDialogBuilder.setMessage("Give the feedback for better Performance");

        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder.setCancelable(false);
        final AlertDialog alert = alertDialogBuilder.create();

        Button subBtn = (Button) promptsView.findViewById(R.id.submitDialog);
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this package through ACTION_VIEW and then closes the
                // dialog.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.bravalia.allinone.shopping");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                alert.cancel();
            }
        });

        Button cancelBtn = (Button) promptsView.findViewById(R.id.cancelDialog);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        alert.show();
    }


    /**
     * Set by the first back press and cleared two seconds later by the posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * First press: shows the toast and arms the flag. A second press 1.5 s later exits through
     * super.onBackPressed. A second press after 2.5 s finds the flag cleared, so it only shows the
     * toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press again to exit.", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs there too. The flag
            // needs no synchronization.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from settings or ShareActivity. RateIt.onStart
        // is called before the check that may show its dialog.
        RateIt.onStart(FirstActivity.this);
        RateIt.showRateDialogIfNeeded(FirstActivity.this,false);
    }
}
