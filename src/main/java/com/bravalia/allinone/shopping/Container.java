/*
 * Supplies the data behind each category page as pairs of parallel int arrays: one holds drawable
 * resource ids for logos, the other holds string resource ids for the matching names. Position i
 * in an image array belongs with position i in its title array, so both arrays of a pair must keep
 * the same length and order. FirstActivity reads each pair and passes it, together with a server
 * URL, a tab title and a background, to one AllFragment per category. The tab order comes from
 * FirstActivity, not from the order of the fields here.
 */
package com.bravalia.allinone.shopping;

/**
 * Every field is an instance field with an initializer, so each new Container builds its own set
 * of arrays, and any holder of a reference can replace or change them.
 */
public class Container {

    /**
     * Travel pair, 14 entries each. Travel is declared first here but becomes the fourth tab. The
     * last drawable here is also used in the shopping, recharge and movie pairs, since one
     * resource id may appear in several categories.
     */
    public int[] travelImage = {R.drawable.make_my_trip,R.drawable.oyo,R.drawable.yatra,R.drawable.cleartrip,R.drawable.go_ibibo,R.drawable.expedia,R.drawable.thomas_cook,R.drawable.red_bus,R.drawable.agoda,R.drawable.trivago,R.drawable.via,R.drawable.ixigo,R.drawable.irctc,R.drawable.paytm};
    public int[] travelTitle = {R.string.activity_title_makemytrip, R.string.activity_title_oyo, R.string.activity_title_yatra, R.string.activity_title_cleartrip, R.string.activity_title_goibibo, R.string.activity_title_expedia, R.string.activity_title_thomascook, R.string.activity_title_redbus, R.string.activity_title_agoda, R.string.activity_title_trivago, R.string.activity_title_via, R.string.activity_title_ixigo, R.string.activity_title_irctc, R.string.activity_title_paytm};


    /**
     * Shopping pair, 18 entries each. It feeds the first tab, so these logos are the first grid
     * the user sees.
     */
    public int[] shoppingImage = {R.drawable.amazon,R.drawable.flipkart,R.drawable.snapdeal,R.drawable.shopclues,R.drawable.paytm,R.drawable.myntra,R.drawable.jabong,R.drawable.voonik,R.drawable.ask_me,R.drawable.yepme,R.drawable.naaptol,R.drawable.ebay,R.drawable.home_shop_18,R.drawable.rediff,R.drawable.zovi,R.drawable.fashion_and_you,R.drawable.india_times,R.drawable.shop_bazaar};
    public int[] shoppingTitle = {R.string.activity_title_amazon, R.string.activity_title_flipkart, R.string.activity_title_snapdeal, R.string.activity_title_shopclues, R.string.activity_title_paytm, R.string.activity_title_myntra, R.string.activity_title_jabong, R.string.activity_title_voonik, R.string.activity_title_askmebazaar, R.string.activity_title_yepme, R.string.activity_title_naaptol, R.string.activity_title_ebay, R.string.activity_title_homeshop18, R.string.activity_title_rediff, R.string.activity_title_zovi, R.string.activity_title_fashionandyou, R.string.activity_title_indiatimes, R.string.activity_title_shopbazaar};


    /**
     * Recharge pair, 5 entries each, declared with the C-style brackets after the name. The type
     * is the same int[] as the other fields.
     */
    public int rechargeImages[] = {R.drawable.paytm,R.drawable.mobikwik,R.drawable.freecharge,R.drawable.one_india,R.drawable.recharge_now};
    public int rechargeName[] = {R.string.activity_title_paytm,R.string.activity_title_mobikwik,R.string.activity_title_freecharge,R.string.activity_title_oneindiarecharge,R.string.activity_title_rechargeitnow};


    /**
     * Movie pair, 5 entries. Adding a logo means appending to both arrays at the same position.
     */
    public int movieImage[] = {R.drawable.book_my_show,R.drawable.inox,R.drawable.pvr,R.drawable.big_cinemas,R.drawable.paytm};
    public int movieTitle[] = {R.string.activity_title_bookmyshow,R.string.activity_title_inox,R.string.activity_title_pvrcinemas,R.string.activity_title_bigcinemas,R.string.activity_title_paytm};



    /**
     * Food pair, 9 entries each. A length mismatch would pair a logo with the wrong name or leave
     * one without a partner.
     */
    public int[] foodImage = {R.drawable.zomato,R.drawable.mcdonalds, R.drawable.dominos,R.drawable.haldiram,R.drawable.foodpanda,R.drawable.kfc,R.drawable.pizza_hut,R.drawable.just_eat,R.drawable.swiggy};
    public int[] foodTitle = {R.string.activity_title_zomato, R.string.activity_title_mcdonals, R.string.activity_title_dominos, R.string.activity_title_haldirams, R.string.activity_title_foodpanda, R.string.activity_title_kfc, R.string.activity_title_pizzahut, R.string.activity_title_justeat, R.string.activity_title_swiggy};



    /**
     * Grocery pair, 6 entries. Its second drawable and title also appear in the shopping pair.
     */
    public int[] groceryImage = {R.drawable.bigbasket,R.drawable.ask_me,R.drawable.patanjaliayurved,R.drawable.justdial,R.drawable.aaram_shop,R.drawable.nature_basket};
    public int[] groceryTitle = {R.string.activity_title_bigbasket, R.string.activity_title_askmebazaar, R.string.activity_title_patanjali, R.string.activity_title_justdial, R.string.activity_title_aaramshop, R.string.activity_title_naturesbasket};


    /**
     * Classified pair, 2 entries. It is one of the smallest pairs, along with home service,
     * finance and compare.
     */
    public int[] classifiedWebImage = {R.drawable.olx,R.drawable.quikr};
    public int[] classifiedWebTitle = {R.string.activity_title_olx, R.string.activity_title_quikr};


    public int[] homeServiceImage = {R.drawable.urban_clap,R.drawable.house_joy};
    public int[] homeServiceTitle = {R.string.activity_title_urbanclap, R.string.activity_title_housejoy};


    /**
     * Car pair, 6 entries each.
     */
    public int[] carImage = {R.drawable.carwale, R.drawable.car_dekho, R.drawable.car_trade, R.drawable.overdrive, R.drawable.gaadi, R.drawable.zigwheels};
    public int[] carTitle = {R.string.activity_title_carwala, R.string.activity_title_cardekho, R.string.activity_title_cartrade, R.string.activity_title_overdrive, R.string.activity_title_gaddi, R.string.activity_title_zigwhees};



    /**
     * Real estate pair, 6 entries each.
     */
    public int[] realEstateImage = {R.drawable.magic_bricks, R.drawable.acres99, R.drawable.housing, R.drawable.makaan, R.drawable.common_floor, R.drawable.india_property};
    public int[] realEstateTitle = {R.string.activity_title_magicbricks, R.string.activity_title_99acres, R.string.activity_title_housing, R.string.activity_title_makaan, R.string.activity_title_commonfloor, R.string.activity_title_indiaproperty};



    public int[] financeImage = {R.drawable.policy_bazaar,R.drawable.paisa_bazaar};
    public int[] financeTitle = {R.string.activity_title_policybazaar, R.string.activity_title_paisabazaar};


    /**
     * Furniture pair, 3 entries each.
     */
    public int[] furnitureImage = {R.drawable.pepper_fry,R.drawable.fab_furnish,R.drawable.urban_ladder};
    public int[] furnitureTitle = {R.string.activity_title_pepperfry, R.string.activity_title_fabfurnish, R.string.activity_title_urbanladder};


    public int[] printingImage = {R.drawable.vistaprint,R.drawable.print_venue,R.drawable.prin_land};
    public int[] printingTitle = {R.string.activity_title_visaprint, R.string.activity_title_printvenue, R.string.activity_title_printland};


    public int[] giftFlowerImage = {R.drawable.archies,R.drawable.book_my_flowers,R.drawable.fnp};
    public int[] giftFlowerTitle = {R.string.activity_title_archies, R.string.activity_title_bookmyflowers, R.string.activity_title_fernsnpetals};


    public int[] compareImage = {R.drawable.compare_raja,R.drawable.my_smart_price};
    public int[] compareTitle = {R.string.activity_title_compareraja, R.string.activity_title_mysmartprice};


    /**
     * Coupon pair, 5 entries each.
     */
    public int[] couponImage = {R.drawable.coupon_dunia,R.drawable.coupon_raja,R.drawable.mydala, R.drawable.cashkaro,R.drawable.gopaisa};
    public int[] couponTitle = {R.string.activity_title_coupondunia, R.string.activity_title_couponraja, R.string.activity_title_mydala, R.string.activity_title_cashkaro, R.string.activity_title_gopaisa};


    public int[] babyKidsImage = {R.drawable.first_cry,R.drawable.babyoye,R.drawable.hopscotch};
    public int[] babyKidsTitle = {R.string.activity_title_firstcry, R.string.activity_title_babyoye, R.string.activity_title_hopscotch};



    /**
     * Women pair, 5 entries. It feeds the last of the 18 tabs, and its first drawable is shared
     * with the shopping pair.
     */
    public int[] womenImage = {R.drawable.voonik,R.drawable.zivame,R.drawable.limeroad,R.drawable.nykaa,R.drawable.purplle};
    public int[] womenTitle = {R.string.activity_title_voonik, R.string.activity_title_zivame, R.string.activity_title_limeroad, R.string.activity_title_nykaa, R.string.activity_title_purplle};


}
