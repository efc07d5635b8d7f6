/*
 * A dialog that narrows a product list by price range, brand and category, then hands the choice
 * back to the hosting activity. onAttach binds the activity as the receiver, onCreate sizes a
 * range bar from the lowest and highest parsed price, and onCreateView builds one pre-checked
 * checkbox per distinct brand and category and wires the apply button. Applying collects the
 * selected range and checked labels into a FilterObj, sends it through FilterInterface.sendData
 * and dismisses the dialog. The bar's listener only mirrors its current values into the min and
 * max labels.
 */
package com.torbezo.ttec.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbezo.ttec.FilterObj;
import com.torbezo.ttec.R;
import com.torbezo.ttec.RangeSeekBar;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A {@link DialogFragment} subclass. Activities that contain this fragment
 * must implement the {@link FilterFragment.FilterInterface}
 * interface to receive the selected filter. Use the
 * {@link FilterFragment#newInstance} factory method to create an instance of
 * this fragment.
 *
 */
public class FilterFragment extends DialogFragment implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {



    private RangeSeekBar<Integer> seekBar;
    TextView min,max,apply;

    /**
     * Set in onAttach and called once per apply click, so the host activity must implement
     * FilterInterface.
     */
    FilterInterface mInterface;

    public interface FilterInterface {
        public void sendData(FilterObj data);
    }

    private ArrayList<String> uniqBrands=new ArrayList<String>();
    private ArrayList<String> uniqProductCats=new ArrayList<String>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, not later on
            // apply.
            mInterface = (FilterInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Listener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bar's bounds come from filterList, so the fragment must be created through
        // newInstance with a non-empty list. A rebuilt fragment reads the list back from its
        // arguments. The bar spans the lowest to the highest listed price.
        if (filterList == null)
            filterList = (ArrayList<TCategoryProductEntity>) getArguments().getSerializable("list");
        seekBar = new RangeSeekBar<Integer>(minPrice(filterList), maxPrice(filterList),getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }
    private  ArrayList<TCategoryProductEntity> filterList;
    /**
     * The list is kept both in the field, for direct use, and in the arguments bundle, so a
     * fragment rebuilt by the system with a null field can reload it in onCreate.
     */
    public static FilterFragment newInstance(ArrayList<TCategoryProductEntity> productList) {

        FilterFragment ff=new FilterFragment();
        ff.filterList=productList;
        Bundle b=new Bundle();
        b.putSerializable("list", productList);
        ff.setArguments(b);
        return ff;
    }

    public FilterFragment() {
        // Required empty public constructor
    }

    private ArrayList<CheckBox> brandChecks=new ArrayList<CheckBox>();
    private ArrayList<CheckBox> productCatchecks=new ArrayList<CheckBox>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.filter_fragment, container,true);
        // Both helpers keep first-seen order, so checkboxes appear in the order brands and
        // categories first occur in the list.
        uniqBrands.addAll(uniqueBrand(filterList));
        uniqProductCats.addAll(uniqueProductCat(filterList));
        min=(TextView)view.findViewById(R.id.min);
        max=(TextView)view.findViewById(R.id.max);
        apply=(TextView)view.findViewById(R.id.apply);
        // Labels start at the full price span, matching the bar's initial range.
        min.setText("Min:"+String.valueOf(minPrice(filterList)));
        max.setText("Max:" + String.valueOf(maxPrice(filterList)));


        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the selected minimum as the tag and the maximum as the message.
                Log.i(seekBar.getSelectedMinValue().toString(),seekBar.getSelectedMaxValue().toString());
                ArrayList<String> checkedBrands=new ArrayList<String>();
                ArrayList<String> checkedProcats=new ArrayList<String>();
                for (int i=0;i<brandChecks.size();i++){
                    if(brandChecks.get(i).isChecked()){
                        // The text was set from a String in onCreateView, so the cast holds.
                        checkedBrands.add((String)brandChecks.get(i).getText());
                    }
                }
                for (int i=0;i<productCatchecks.size();i++){
                    if(productCatchecks.get(i).isChecked()){
                        checkedProcats.add((String)productCatchecks.get(i).getText());
                    }
                }
                // Only checked boxes reach the result; unchecking every brand yields an empty
                // brand list rather than all brands.
                FilterObj obj= new FilterObj(seekBar.getSelectedMinValue(), seekBar.getSelectedMaxValue(), checkedBrands, checkedProcats);
                mInterface.sendData(obj);
                FilterFragment.this.dismiss();
            }
        });


        // Removes the dialog's title bar.
        getDialog().getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        seekBar.setOnRangeSeekBarChangeListener(this);
        // One LayoutParams object is shared by the bar and every checkbox; its rule places views
        // below the R.id.minmax element.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.minmax);
        seekBar.setLayoutParams(layoutParams);
        ViewGroup relative=(ViewGroup)view.findViewById(R.id.layout);

        ViewGroup lineerbrands =(ViewGroup) view.findViewById(R.id.checksofbrands);
        ViewGroup lineerCats =(ViewGroup) view.findViewById(R.id.checksofCats);
        relative.addView(seekBar);
        for(int i=0;i<uniqBrands.size();i++){
            CheckBox c=new CheckBox(getActivity());
            c.setLayoutParams(layoutParams);
            // Every box starts checked, so applying without changes selects every brand and
            // category.
            c.setChecked(true);
            // The id equals the label's index in uniqBrands.
            c.setId(i);
            c.setText(uniqBrands.get(i));
            brandChecks.add(c);
            lineerbrands.addView(c);
        }
        for(int i=0;i<uniqProductCats.size();i++){
            CheckBox c=new CheckBox(getActivity());
            c.setLayoutParams(layoutParams);
            c.setChecked(true);
            // The id equals the label's index in uniqProductCats.
            c.setId(i);
            c.setText(uniqProductCats.get(i));
            productCatchecks.add(c);
            lineerCats.addView(c);
        }

        return view;
    }
    public int maxPrice(ArrayList<TCategoryProductEntity> products){
        ArrayList<Integer> prices=new ArrayList<Integer>();
        for (int i=0;i<products.size();i++) {
            // Uses the first entry of each product's price list and parses the text before the
            // first comma, so "1299,99" becomes 1299. Non-numeric text throws
            // NumberFormatException.
            prices.add(Integer.parseInt(products.get(i).price.get(0).value.split(",")[0]));
        }
        // An empty product list makes Collections.max throw NoSuchElementException, so callers
        // must pass at least one product.
        return Collections.max(prices);
    }

    public int minPrice(ArrayList<TCategoryProductEntity> products){
        ArrayList<Integer> prices=new ArrayList<Integer>();
        for (int i=0;i<products.size();i++) {
            // Parses prices the same way as maxPrice; an empty list makes Collections.min throw.
            prices.add(Integer.parseInt(products.get(i).price.get(0).value.split(",")[0]));
        }
        return Collections.min(prices);
    }
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

        // Fires as the thumbs move, so the labels track the range before apply is pressed.
        min.setText("Min:"+String.valueOf(minValue));
        max.setText("Max:" + String.valueOf(maxValue) );
    }

    public ArrayList<String> uniqueBrand(ArrayList<TCategoryProductEntity> products){
        ArrayList<String> uniqs=new ArrayList<String>();
        for (int i=0;i<products.size();i++) {
            if(products.get(i).brandName!=null){
                // All spaces are stripped before splitting, so "Acme, Beta" yields "Acme" and
                // "Beta". Products with a null brand are skipped.
                String u=products.get(i).brandName.replaceAll(" ","");
                if(u.contains(",")){
                    for(int j=0;j<u.split(",").length;j++){
                        // Each comma-separated part is added only once across all products.
                        if(!uniqs.contains(u.split(",")[j])){
                            uniqs.add(u.split(",")[j]);
                        }
                    }
                }else{
                    if(!uniqs.contains(u)){
                        uniqs.add(u);
                    }
                }
            }


        }
        return uniqs;
    }

    public ArrayList<String> uniqueProductCat(ArrayList<TCategoryProductEntity> products){
        ArrayList<String> uniqss=new ArrayList<String>();
        for (int i=0;i<products.size();i++) {
            if(products.get(i).productCategory!=null){
                // Categories are compared whole and as given, with no space stripping or comma
                // splitting, and null categories are skipped.
                if(!uniqss.contains(products.get(i).productCategory)){
                    uniqss.add(products.get(i).productCategory);
                }
            }

        }
        return uniqss;
    }

}
