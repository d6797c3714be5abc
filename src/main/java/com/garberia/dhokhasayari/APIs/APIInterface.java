/*
 * Declares the Retrofit endpoints the app calls. Each GET method returns an unexecuted Call that
 * yields English statuses, Hindi statuses, home apps or an app list, parsed into the matching
 * model.
 */
package com.garberia.dhokhasayari.APIs;

import com.garberia.dhokhasayari.models.AppsModel;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.garberia.dhokhasayari.models.HomeAppsModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {

    @GET("/apis/grunge/dhokha/getEnglishStatus.php")
    Call<CategoryModel> doGetEnglishStatus();

    @GET("/apis/grunge/dhokha/getHindiStatus.php")
    Call<CategoryModel> doGetHindiStatus();

    @GET("/apis/grunge/dhokha/getHomeApps.php")
    Call<HomeAppsModel> doGetHomeApps();

    @GET("/apps/api/apps.php")
    Call<AppsModel> doGetApps();
}
