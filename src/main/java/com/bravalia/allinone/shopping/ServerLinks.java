/*
 * Holds the server endpoint strings, each formed by appending a category's script path to one
 * shared base address. The constructor does nothing, so callers create an instance and read its
 * public final fields.
 */
package com.bravalia.allinone.shopping;

public class ServerLinks {
	public ServerLinks() {

	}

	/**
	 * Every other field is built from this base, so changing it redirects every endpoint at once.
	 * It must stay declared above them, because a field initializer cannot refer by simple name to
	 * a field declared later.
	 */
	public final String SERVER_IP_ADDRESS = "http://www.shopserver.example/online_shopping/";

	/**
	 * Each endpoint has the form base + script name + "/result".
	 */
	public final String SHOPPING_URL = SERVER_IP_ADDRESS
			+ "getShopping.php/result";
	public final String RECHARGE_URL = SERVER_IP_ADDRESS
			+ "getRecharge.php/result";
	public final String MOVIE_URL = SERVER_IP_ADDRESS
			+ "getMovie.php/result";
	public final String TRAVEL_URL = SERVER_IP_ADDRESS
			+ "getTravel.php/result";
	public final String FOOD_URL = SERVER_IP_ADDRESS
			+ "getFood.php/result";
	public final String GROCERY_URL = SERVER_IP_ADDRESS
			+ "getGrocery.php/result";

	/**
	 * The category URLs continue the same base-plus-script pattern, so adding one means adding a
	 * field in this form.
	 */
	public final String CLASSIFIED_URL = SERVER_IP_ADDRESS
			+ "getClassifiedWeb.php/result";
	public final String HOME_SERVICES_URL = SERVER_IP_ADDRESS
			+ "getHomeServices.php/result";
	public final String CAR_URL = SERVER_IP_ADDRESS
			+ "getCar.php/result";
	public final String REAL_ESTATE_URL = SERVER_IP_ADDRESS
			+ "getRealEstate.php/result";
	public final String FINANCE_URL = SERVER_IP_ADDRESS
			+ "getFinance.php/result";
	public final String FURNITURE_URL = SERVER_IP_ADDRESS
			+ "getFurniture.php/result";
	public final String PRINTING_URL = SERVER_IP_ADDRESS
			+ "getPrinting.php/result";
	public final String GIFT_FLOWER_URL = SERVER_IP_ADDRESS
			+ "getGiftFlower.php/result";

	public final String COMPARE_URL = SERVER_IP_ADDRESS
			+ "getCompare.php/result";
	public final String COUPON_URL = SERVER_IP_ADDRESS
			+ "getCoupon.php/result";

	public final String BABY_URL = SERVER_IP_ADDRESS
			+ "getBabyKids.php/result";
	public final String WOMEN_URL = SERVER_IP_ADDRESS
			+ "getWomen.php/result";
}
