/*
 * Feeds a ListView of cities grouped by the first letter of their pinyin, with a location row at
 * position 0, a hot-city grid at position 1 and plain city rows after that. The constructor runs
 * setup, which walks allCities once and writes into the caller's letterIndex map the first
 * position of each group, so an index bar can jump there. getView inflates a layout per row type
 * and nests a HotCityAdapter grid in row 1. A city row shows a letter header only when its letter
 * differs from the row above.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.City;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<City> allCities;
    private List<City> hotCities;
    /**
     * Supplied by the caller and filled in place by setup. It maps each group label to the
     * position where that group starts.
     */
    private Map<String, Integer> letterIndex;
    private LayoutInflater inflater;
    private final int VIEW_TYPE = 5;
    private String[] firstLetterArray;//存放每组首个城市的首字符

    public CityListAdapter(Context cxt, List<City> allCities, List<City> hotCities, Map<String, Integer> letterIndex) {
        this.context = cxt;
        this.allCities = allCities;
        this.hotCities = hotCities;
        this.letterIndex = letterIndex;
        inflater = LayoutInflater.from(context);
        setup();
    }

    /**
     * Example: pinyins "0", "1", "anshan", "anyang", "beijing" give the location label, the
     * hot-city label, A, A and B. letterIndex then gets location→0, hot→1, A→2 and B→4, and
     * firstLetterArray is non-null only at 0, 1, 2 and 4.
     */
    private void setup() {
        firstLetterArray = new String[allCities.size()];
        for (int i = 0; i < allCities.size(); i++) {
            String currentStr = getAlpha(allCities.get(i).getPinyin());
            // The first row is compared against a single space, which getAlpha never returns, so
            // position 0 always starts a group.
            String previewStr = (i - 1) >= 0 ? getAlpha(allCities.get(i - 1).getPinyin()) : " ";
            if (!previewStr.equals(currentStr)) {
                String name = getAlpha(allCities.get(i).getPinyin());
                letterIndex.put(name, i);
                firstLetterArray[i] = name;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get their own view types, and every later row shares type 2.
        if (position < 3) {
            return position;
        } else {
            return 2;
        }
    }

    @Override
    public int getCount() {
        return allCities.size();
    }

    @Override
    public Object getItem(int position) {

        return allCities.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (getItemViewType(position) == 0) {// 定位城市
            // Rows 0 and 1 ignore convertView and inflate a new layout on each call. Only list
            // rows use the Holder.
            convertView = inflater.inflate(R.layout.item_city_location, null);
        } else if (getItemViewType(position) == 1) {// 热门城市
            convertView = inflater.inflate(R.layout.item_city_grid, null);
            GridView gridView = (GridView) convertView.findViewById(R.id.mCityGridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The inner position indexes hotCities, not allCities.
                    Toast.makeText(context, hotCities.get(position).getName(), Toast.LENGTH_SHORT).show();
                }
            });
            gridView.setAdapter(
                    new HotCityAdapter(this.context,hotCities));
            TextView title = convertView.findViewById(R.id.mTitleTextView);
            title.setText(R.string.hotCity);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_city_list, null);
                holder = new Holder();
                holder.letter = (TextView) convertView
                        .findViewById(R.id.mTitleTextView);
                holder.name = (TextView) convertView.findViewById(R.id.mNameTextView);
                convertView.setTag(holder);
            } else {
                // A recycled view that reaches this branch came from a type-2 row, so its tag is a
                // Holder.
                holder = (Holder) convertView.getTag();
            }
            //首条屏蔽
            if (position >= 1) {
                holder.name.setText((allCities.get(position)).getName());
                String currentStr = getAlpha(allCities.get(position).getPinyin());
                String previewStr = getAlpha(allCities.get(position - 1).getPinyin());
                // The header shows only at a group's first row. With A at rows 2 and 3, row 2
                // shows "A" and row 3 hides it, and GONE also removes its space.
                if (!previewStr.equals(currentStr)) {
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(currentStr);
                } else {
                    holder.letter.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Returns the upper-cased first character of the trimmed pinyin when it is an ASCII letter. It
     * returns the location or hot-city label when the whole string is exactly "0" or "1", and "#"
     * for null, blank or any other input.
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }
        if (str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else if (str.equals("0")) {
            return "定位城市";
        } else if (str.equals("1")) {
            return "热门城市";
        } else {
            return "#";
        }

    }

    class Holder {
        TextView letter, name;
    }
}
