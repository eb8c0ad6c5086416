/*
 * Declares one Retrofit GET call that fetches a PNR object, substituting the given number into the
 * path.
 */
package com.priletro.pnrcheck.retrofit;

import com.priletro.pnrcheck.models.PNR;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService {
    @GET("pnr-status/pnr/{pnr_number}/apikey/YOUR_API_KEY/")
    Call<PNR> getPNRStatus(@Path("pnr_number") String pnrNumber);
}
