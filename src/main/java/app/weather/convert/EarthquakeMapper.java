/*
 * Turns a parsed earthquake feed into one StationLocation per feature. For each one it builds a
 * formatted magnitude label, a seismic-intensity string resource and a display colour from the
 * magnitude. A missing parsed object or feature list gives null instead of a list.
 */
package app.weather.convert;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import app.citymanager.StringResources;
import app.model.StationLocation;

import java.util.ArrayList;
import java.util.Locale;

public abstract class EarthquakeMapper {

    public static ArrayList<StationLocation>toQuakeList(_JsonEarthquakeList parsed, long requestTimestamp) {
        // An empty feature list passes this check and yields an empty list, not null.
        if(parsed != null && parsed.features!=null) {
            ArrayList<StationLocation> quakeList = new ArrayList<>();

            for (int i = 0; i < parsed.features.size(); i++) {
                _JsonEarthquakeList._features feature = parsed.features.get(i);
                String name = feature.id;
                String magDesc = feature.properties.title;
                // The coordinate array is read in GeoJSON order: longitude at index 0, latitude at
                // 1, depth at 2.
                double lat = feature.geometry.coordinates[1];
                double lon = feature.geometry.coordinates[0];
                double depth = feature.geometry.coordinates[2];
                long epochTime = feature.properties.time;
                double magnitude = feature.properties.mag;
                // Two decimals followed by the magnitude type, so a magnitude of 4.567 with type
                // "mb" becomes "4.57mb".
                String magStr = String.format(Locale.US, "%1.2f%s",magnitude,feature.properties.magType);

                double mag = feature.properties.mag;
                final int sci;
                // The first bound the magnitude falls under picks the resource. For example, 5.7
                // is not below 5.5 but is below 6, so it gets co_seismic_intensity_5plus. Negative
                // magnitudes land on intensity 0, and 7 or more on intensity 7.
                if(mag < 1){ sci = StringResources.co_seismic_intensity_0;}
                else if (mag < 2){ sci = StringResources.co_seismic_intensity_1;}
                else if (mag < 3){ sci = StringResources.co_seismic_intensity_2;}
                else if (mag < 4){ sci = StringResources.co_seismic_intensity_3;}
                else if (mag < 5){ sci = StringResources.co_seismic_intensity_4;}
                else if (mag < 5.5){ sci = StringResources.co_seismic_intensity_5;}
                else if (mag < 6){ sci = StringResources.co_seismic_intensity_5plus;}
                else if (mag < 6.5){ sci = StringResources.co_seismic_intensity_6;}
                else if (mag < 7){ sci = StringResources.co_seismic_intensity_6plus;}
                else { sci = StringResources.co_seismic_intensity_7;}

                final int color;
                // Three bands: below 4.5, below 5.7, and everything else. A magnitude of 5.0
                // therefore takes the middle colour.
                if(mag < 4.5d){
                    //yellowish
                    color = 0xffffff00;
                }else if(mag < 5.7f){
                    //orangish
                    color = 0xffff8431;
                }else{
                    //redish
                    color = 0xffff3333;
                }
                // Every entry gets the same requestTimestamp; epochTime carries the quake's own
                // time.
                quakeList.add(new StationLocation(name,requestTimestamp,magDesc,lat,lon,depth,epochTime,magnitude,magStr,sci,color));
            }
            return quakeList;
        }
        return null;
    }
}
