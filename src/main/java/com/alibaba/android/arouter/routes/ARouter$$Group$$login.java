/*
 * Fills the caller's map with the five activity routes of the "login" group, in the same form as
 * the app group. Screens that continue an earlier step declare the values they carry over, while
 * the first-step screens pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solravo.login.ui.ForgetPwdActivity;
import com.solravo.login.ui.ForgetPwdNextActivity;
import com.solravo.login.ui.LoginActivity;
import com.solravo.login.ui.RegisterActivity;
import com.solravo.login.ui.RegisterNextActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/forget_pwd", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/login/forget_pwd", "login", null, -1, Integer.MIN_VALUE));
    // Both next-step screens list email and emailCode, so those extras must be set under exactly
    // these names when navigating.
    atlas.put("/login/forget_pwd_next", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdNextActivity.class, "/login/forget_pwd_next", "login", new java.util.HashMap<String, Integer>(){{put("emailCode", 8); put("email", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/register", "login", null, -1, Integer.MIN_VALUE));
    // Registration carries more fields forward than the password reset, all of them with code 8.
    atlas.put("/login/register_next", RouteMeta.build(RouteType.ACTIVITY, RegisterNextActivity.class, "/login/register_next", "login", new java.util.HashMap<String, Integer>(){{put("emailCode", 8); put("companyName", 8); put("deviceCode", 8); put("countryName", 8); put("email", 8); }}, -1, Integer.MIN_VALUE));
  }
}
