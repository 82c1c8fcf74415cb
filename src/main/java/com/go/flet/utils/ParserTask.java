package com.go.flet.utils;

import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.go.flet.AppController;
import com.go.flet.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Draws the route returned by getRoute on a map. The JSON is parsed off the main thread into one
 * list per route of {"lat", "lng"} points taken from routes[i].overview_path, and each list becomes
 * one accent-coloured polyline when the task finishes. JSON without that shape draws nothing.
 */
public class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

    private static final String TAG = "ParserTask";
    private static final int LINE_WIDTH_DP = 4;

    public final GoogleMap map;

    public ParserTask(GoogleMap map) {
        this.map = map;
    }

    @Override
    public List<List<HashMap<String, String>>> doInBackground(String... params) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray routesJson = new JSONObject(params[0]).getJSONArray("routes");
            for (int i = 0; i < routesJson.length(); i++) {
                JSONArray overview = routesJson.getJSONObject(i).getJSONArray("overview_path");
                List<HashMap<String, String>> path = new ArrayList<>();
                for (int j = 0; j < overview.length(); j++) {
                    JSONObject point = overview.getJSONObject(j);
                    HashMap<String, String> position = new HashMap<>();
                    position.put("lat", String.valueOf(point.getDouble("lat")));
                    position.put("lng", String.valueOf(point.getDouble("lng")));
                    path.add(position);
                }
                routes.add(path);
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return routes;
    }

    @Override
    public void onPostExecute(List<List<HashMap<String, String>>> routes) {
        if (map == null) {
            return;
        }
        int color = ContextCompat.getColor(AppController.getInstance(), R.color.colorAccent);
        for (List<HashMap<String, String>> path : routes) {
            if (path.isEmpty()) {
                continue;
            }
            List<LatLng> points = new ArrayList<>();
            for (HashMap<String, String> position : path) {
                points.add(new LatLng(Double.parseDouble(position.get("lat")), Double.parseDouble(position.get("lng"))));
            }
            PolylineOptions lineOptions = new PolylineOptions();
            lineOptions.addAll(points);
            lineOptions.width(CommonUtils.dpToPx(LINE_WIDTH_DP));
            lineOptions.color(color);
            map.addPolyline(lineOptions);
        }
    }
}
