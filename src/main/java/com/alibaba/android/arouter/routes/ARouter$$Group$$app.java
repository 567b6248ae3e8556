/*
 * Registers the screens of the "app" group into a map the caller passes in, keyed by route path.
 * loadInto is the only entry point and keeps no state of its own. It writes one RouteMeta for each
 * of fifteen activities, with its class, path, group name, an optional table of parameter names
 * with numeric codes, and the same two trailing values for all. Calling it again rewrites the same
 * entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.SplashActivity;
import com.solravo.phonefilm.WebActivity;
import com.solravo.phonefilm.ui.home.DeviceDetailActivity;
import com.solravo.phonefilm.ui.home.DeviceListOrSearchActivity;
import com.solravo.phonefilm.ui.home.HomeSearchActivity;
import com.solravo.phonefilm.ui.home.MateDeviceActivity;
import com.solravo.phonefilm.ui.home.PhoneListActivity;
import com.solravo.phonefilm.ui.home.PrepaidActivity;
import com.solravo.phonefilm.ui.mine.ConUsActivity;
import com.solravo.phonefilm.ui.mine.StatisticsActivity;
import com.solravo.phonefilm.ui.mine.credit.CreditActivity;
import com.solravo.phonefilm.ui.mine.credit.CreditHistoryActivity;
import com.solravo.phonefilm.ui.param.AddParamActivity;
import com.solravo.phonefilm.ui.param.EditParamActivity;

import java.util.Map;

/**
 * Holds no fields; all route data lives in the literals handed to the atlas.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Map.put replaces any earlier entry under the same key, so a later loader that writes one of
   * these paths wins; the fifteen keys here are all distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter table is an anonymous HashMap subclass filled in its instance initializer, so
    // every call builds fresh maps.
    atlas.put("/app/Web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web", "app", new java.util.HashMap<String, Integer>(){{put("h5_xieyi", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/add_param", RouteMeta.build(RouteType.ACTIVITY, AddParamActivity.class, "/app/add_param", "app", new java.util.HashMap<String, Integer>(){{put("name", 8); put("id", 8); put("pressure", 8); put("speed", 8); }}, -1, Integer.MIN_VALUE));
    // Routes that take no parameters pass null rather than an empty map, so code reading the
    // parameter table has to handle null.
    atlas.put("/app/con_us", RouteMeta.build(RouteType.ACTIVITY, ConUsActivity.class, "/app/con_us", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/credits", RouteMeta.build(RouteType.ACTIVITY, CreditActivity.class, "/app/credits", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/credits/history", RouteMeta.build(RouteType.ACTIVITY, CreditHistoryActivity.class, "/app/credits/history", "app", null, -1, Integer.MIN_VALUE));
    // The same name can carry different codes on different routes: id is 3 here and on
    // device_list_or_search and phone_list, but 8 on add_param and edit_param.
    atlas.put("/app/device_detail", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/app/device_detail", "app", new java.util.HashMap<String, Integer>(){{put("data", 9); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/device_list_or_search", RouteMeta.build(RouteType.ACTIVITY, DeviceListOrSearchActivity.class, "/app/device_list_or_search", "app", new java.util.HashMap<String, Integer>(){{put("id", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/edit_param", RouteMeta.build(RouteType.ACTIVITY, EditParamActivity.class, "/app/edit_param", "app", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/home_search", RouteMeta.build(RouteType.ACTIVITY, HomeSearchActivity.class, "/app/home_search", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mate_device", RouteMeta.build(RouteType.ACTIVITY, MateDeviceActivity.class, "/app/mate_device", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/phone_list", RouteMeta.build(RouteType.ACTIVITY, PhoneListActivity.class, "/app/phone_list", "app", new java.util.HashMap<String, Integer>(){{put("id", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/prepaid", RouteMeta.build(RouteType.ACTIVITY, PrepaidActivity.class, "/app/prepaid", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splash", "app", null, -1, Integer.MIN_VALUE));
    // Entries appear in ASCII order of key, which is why the capital-W Web key comes first.
    atlas.put("/app/statistics", RouteMeta.build(RouteType.ACTIVITY, StatisticsActivity.class, "/app/statistics", "app", null, -1, Integer.MIN_VALUE));
  }
}
