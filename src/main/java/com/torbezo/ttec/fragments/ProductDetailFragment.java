/*
 * Shows one product's detail page: an image pager, name, code, price, stock text, a barcode, a
 * list of other prices for employees and a grid of similar products fetched in the background. The
 * product comes from newInstance, or on recreation from Util._product or the arguments Bundle.
 * onCreate reads the login type into isAnon and isEmpl and builds the other-prices text.
 * onCreateView then uses those flags to show or hide the basket button, barcode and prices row.
 * onStart sends the similar-products request and formats the price. Basket additions are written
 * to the local database through TtecDbService.
 */
package com.torbezo.ttec.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentavik.handsome.core.HandsomeStatics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torbezo.ttec.ImageSwitchActivity;
import com.torbezo.ttec.Interfaces;
import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.MainActivity;
import com.torbezo.ttec.R;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.ZoomOutPageTransformer;
import com.torbezo.ttec.adapters.ProductImagePager;
import com.torbezo.ttec.adapters.ProductListAdapterNew;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TProductDetailRequest;
import com.torbezo.ttec.pobjects.TProductDetailResponse;

import java.io.UnsupportedEncodingException;

/**
 * Implements AdapterClicksListener because it passes itself to the similar-products adapter, so
 * that adapter's basket clicks reach addtoBasketProduct and removeProduct here.
 */
public class ProductDetailFragment extends Fragment 
implements Interfaces.AdapterClicksListener
{
	ImageView addToBasket, share;
	TextView title;
	TextView description;
	TextView price, allprices;
	ImageView barcodeImage;
	TextView barcodeText, benzertitle, stockinfo;
	ViewPager mViewPager;
	/**
	 * Set in onAttach and used for resources, dialogs and toasts; parent is set in onCreate from
	 * getActivity and is used for the database and the keyboard.
	 */
	private Activity context;
	Activity parent;
	TCategoryProductEntity item;
	String loginType;

	/**
	 * Both flags are set in onCreate and set again in sendSimilarProductsRequest. If the login
	 * type matches no known type, both keep their false defaults, the same as a partner.
	 */
	private boolean isAnon  = false;
	private boolean isEmpl = false;
	
	private GridView mGridview;
	private ProductListAdapterNew newListAdapter;
	private GestureDetectorCompat tapGestureDetector;
	ImageView galeri, info;
	
	/**
	 * The item is stored both on the field and in the arguments under "item". The field is lost
	 * when the system recreates the fragment, so onCreate then falls back to the arguments.
	 */
	public static ProductDetailFragment newInstance(TCategoryProductEntity item)
	{
	    ProductDetailFragment detailfragment = new ProductDetailFragment();
	    detailfragment.item = item;
	    final Bundle itembundle = new Bundle();
	    itembundle.putSerializable("item", item);
	    detailfragment.setArguments(itembundle);
	    return detailfragment;
	}
	
	/**
	 * Returns null until onCreate has filled item if the fragment was not made through
	 * newInstance.
	 */
	public TCategoryProductEntity getitem() {
		return item;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Needs item to be non-null, which onCreate ensures, and context set by onAttach; the cast
		// means the host must be a MainActivity.
		View view = inflater.inflate(R.layout.fragment_productdetail_new, container, false);
		((MainActivity) this.getActivity()).setAdditionalTabsVisibility(false);
	
		detayli_bilgi = (LinearLayout)view.findViewById(R.id.detayli_bilgi);
		diger_fiyatlar = (LinearLayout)view.findViewById(R.id.diger_fiyatlar);
		
		plus_image = (ImageView)view.findViewById(R.id.plus_image);
		title = (TextView)view.findViewById(R.id.detail_producttitle);
		galeri = (ImageView)view.findViewById(R.id.detail_galery);
		info = (ImageView)view.findViewById(R.id.detail_info);
		addToBasket = (ImageView)view.findViewById(R.id.addtobasket);
		share = (ImageView)view.findViewById(R.id.detail_share);
		allprices = (TextView)view.findViewById(R.id.allprices);
		benzertitle = (TextView)view.findViewById(R.id.benzer_title);
		stockinfo = (TextView)view.findViewById(R.id.stock_info);
		
		// Stock text is shown only when it differs, ignoring case, from the in-stock text;
		// otherwise the layout's own text stays.
		if (item.stockInformation != null && !item.stockInformation.equalsIgnoreCase("Stokta Var"))
		{
			stockinfo.setText(item.stockInformation);
		}
		// Anchors the similar-products title below whichever view is showing, the barcode text or
		// the prices list, so the two do not overlap.
		if(allprices.getVisibility() == View.GONE)
		{
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) benzertitle.getLayoutParams();
			p.addRule(RelativeLayout.BELOW, R.id.detail_barcode_text);
			benzertitle.setLayoutParams(p);
		}
		else
		{
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) benzertitle.getLayoutParams();
			p.addRule(RelativeLayout.BELOW, R.id.allprices);
			benzertitle.setLayoutParams(p);
		}
		
		detayli_bilgi.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				showdetay();
			}
		});
		
		info.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				showdetay();
			}
		});
		
		// Each tap flips the prices list between GONE and VISIBLE, swaps the plus and minus icon,
		// and re-anchors the title; addRule with the same verb replaces the earlier anchor.
		diger_fiyatlar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(allprices.getVisibility() == View.GONE)
				{
					allprices.setVisibility(View.VISIBLE);
					// Empty unless onCreate found an employee login with at least one price.
					allprices.setText(otherpricestext);
					plus_image.setImageDrawable(getResources().getDrawable(R.drawable.eksi));
					
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) benzertitle.getLayoutParams();
	    			p.addRule(RelativeLayout.BELOW, R.id.allprices);
	    			benzertitle.setLayoutParams(p);
				}
				else
				{
					allprices.setVisibility(View.GONE);
					plus_image.setImageDrawable(getResources().getDrawable(R.drawable.diger_fiyatlar));
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) benzertitle.getLayoutParams();
	    			p.addRule(RelativeLayout.BELOW, R.id.detail_barcode_text);
	    			benzertitle.setLayoutParams(p);
				}
			}
		});
		
		
		mGridview = (GridView)view.findViewById(R.id.gridfordetail);
		// The grid and its title stay hidden until a response brings products. Tablets use
		// INVISIBLE, which keeps the space; phones use GONE, which collapses it.
		if(Util.isTablet(getActivity()))
		{
			mGridview.setVisibility(View.INVISIBLE);
			benzertitle.setVisibility(View.INVISIBLE);
		}
		else
		{
			mGridview.setVisibility(View.GONE);
			benzertitle.setVisibility(View.GONE);
		}
        
        galeri.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// Opens the gallery only when there is at least one image. The product is handed
				// over through the static Util._product, the same field onCreate reads first when
				// item is null.
				if(item.images != null)
					if(item.images.size() > 0)
					{
						Intent i = new Intent(getActivity(), ImageSwitchActivity.class);
						Util._product = item;
						startActivity(i);
					}
			}
		});
        
		share.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "TTec Urun");
				// Share text is the name, a space, then the first image entry if any, so a product
				// "X" with no images shares "X ".
				sharingIntent.putExtra(Intent.EXTRA_TEXT, item.productName +" "+ ((item.images != null && item.images.size() > 0) ? item.images.get(0) : ""));
				startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
			}
		});
		
		description = (TextView)view.findViewById(R.id.detail_productdesc);
		price = (TextView)view.findViewById(R.id.detail_price);
		barcodeImage = (ImageView)view.findViewById(R.id.detail_barcode);
		barcodeText = (TextView)view.findViewById(R.id.detail_barcode_text);
        
		mViewPager = (ViewPager)view.findViewById(R.id.detailpager);
		// Pager height equals the device width
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	   // On a portrait screen this makes the image area square; a 1080 px wide display gives a
	   // 1080 px tall pager.
	   int newheight = displayMetrics.widthPixels;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
		lp.height = newheight;
		mViewPager.setLayoutParams(lp);
		
		mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// instantiate ProductImagePager and set it to mViewPager
		ProductImagePager sp = new ProductImagePager(getActivity(), item, false);
		mViewPager.setAdapter(sp);
		mViewPager.setCurrentItem(0, true);
		
	    tapGestureDetector = new GestureDetectorCompat(getActivity(), new TapGestureListener());
	    // The touch listener returns false so the ViewPager still handles its own swipes; the
	    // detector only watches for a confirmed single tap.
	    mViewPager.setOnTouchListener(  new View.OnTouchListener() 
	    {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				tapGestureDetector.onTouchEvent(event);
				return false;
			}
		} );
		
		// Anonymous users get no basket button and no barcode. Others get a basket button whose
		// dialog asks for a count and stores it.
		if(isAnon)
		{
			addToBasket.setVisibility(View.GONE);
			barcodeImage.setVisibility(View.GONE);
			barcodeText.setVisibility(View.GONE);
		}
		else
		{
			addToBasket.setVisibility(View.VISIBLE);
			addToBasket.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					Util.buildAdetAlertDialog(getActivity(), "Adet Girin","Tamam", new Interfaces.DialogOnItemselectListener() {
						
						@Override
						public void onClickItem(final int count) 
						{
							// The shared database is opened, written and closed in that order on
							// every addition.
							TtecDbService.getShatedInstance(parent).open();
							TtecDbService.getShatedInstance(parent).addSepetProducts(item, count);
							TtecDbService.getShatedInstance(parent).close();
							// Marks only the in-memory entity as being in the cart.
							item.isAddedtoCart = true;
							Toast.makeText(parent, count+" Adet eklendi.", Toast.LENGTH_SHORT).show();
							closeKeyboard();
						}
					});
				}
			});
			barcodeImage.setVisibility(View.VISIBLE);
			barcodeText.setVisibility(View.VISIBLE);
		}
		
		// The prices row appears only for employees with at least one price. Otherwise INVISIBLE
		// keeps its space and the list is forced to GONE.
		if (isEmpl && item.price != null && item.price.size() > 0)
			diger_fiyatlar.setVisibility(View.VISIBLE);
		else
		{
			diger_fiyatlar.setVisibility(View.INVISIBLE);
			allprices.setVisibility(View.GONE);
		}
		
		// Draws the barcode only for a non-empty code other than "0", as a 500 by 250 CODE_128
		// bitmap. The text is set before encoding, so on a WriterException the number still shows
		// while the image is left unset.
		if (item.barcod != null && !item.barcod.equals("") && !item.barcod.equals("0"))
		{
			try {
		        //Display bar code image
				barcodeText.setText(item.barcod);
				Bitmap bitmap = Util.encodeAsBitmap(item.barcod, BarcodeFormat.CODE_128, 500, 250, 0xF4F6F5);
				barcodeImage.setImageBitmap(bitmap);
			}
			catch(WriterException ex){
				ex.printStackTrace();
			}
		}
		
		return view;
	}
	
	String otherpricestext = "";

	LinearLayout detayli_bilgi;
	LinearLayout diger_fiyatlar;
	ImageView plus_image;
	
	/**
	 * contentBody is Base64 text; it is decoded, read as UTF-8 and shown in a DetailDialog. A null
	 * productDetail gives a toast instead. The cast needs the host to be a FragmentActivity.
	 */
	private void showdetay()
	{
		if(item.productDetail != null)
		{
			byte[] data = Base64.decode(item.productDetail.contentBody, Base64.DEFAULT);

			try 
			{
				// UTF-8 is a charset every Java platform must support, so the catch below is not
				// reached in practice.
				String prop = new String(data, "UTF-8");
				// show detail dialog fragment
				DetailDialog ff = DetailDialog.newInstance(prop);
				ff.show(((FragmentActivity)context).getSupportFragmentManager(), "detaildialogfrag");
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
		}
		else
		{
			//ürünün detay bilgisi yok.
			Toast.makeText(context, "Ürünün detay bilgisi bulunamadı", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// onAttach runs before onCreate and onCreateView, so context is ready when they use it.
		context = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		parent  = getActivity();
		// Order of sources: the field set by newInstance, then the static Util._product, then the
		// saved arguments.
		if(item == null )
		{
			if(Util._product != null)
				item = Util._product;
			else
				item = (TCategoryProductEntity)getArguments().getSerializable("item");
		}
		
		// Reads the "type" preference. Anonymous or empty logins are anonymous; an employee gets
		// one line per price, e.g. name "A", value "10,5", currency "TL" gives "A 10,5 TL\n"; a
		// partner gets neither flag.
		loginType = SharedPrefencesEngine.sharedInstance(getActivity()).getStringPreferences("type");
		if( LoginTypes.ANON.equalsIgnoreCase(loginType) || LoginTypes.EMPTY.equalsIgnoreCase(loginType))
		{
			isAnon = true;
			isEmpl = false;
		}
		else
		{
			if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))
			{
				if (item.price != null && item.price.size() > 0)
				{
					for(int i = 0; i < item.price.size(); i++)
					{
						otherpricestext = otherpricestext +  item.price.get(i).name+" "+item.price.get(i).value+" "+item.price.get(i).currency+"\n";
					}
				}
				
				isAnon = false;
				isEmpl = true;
			}
			else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType))
			{
				isAnon = false;
				isEmpl = false;
			}
		}
	}
	
	/**
	 * The request object is a Runnable built with product and stock id, a profile key and
	 * credentials chosen by login type, and a response Handler. It runs on a new thread.
	 */
	public void sendSimilarProductsRequest()
	{
		TProductDetailRequest detReq = new TProductDetailRequest();
		detReq.productId = item.productId;
		detReq.stockId = item.stockId;
		// read local data: check AnonMode, EMPL, CMPT
	    loginType = SharedPrefencesEngine.sharedInstance(getActivity()).getStringPreferences("type");
		
		// For a login type that matches none of the branches, profil_Key and the login fields stay
		// unset.
		if( LoginTypes.ANON.equalsIgnoreCase(loginType) || LoginTypes.EMPTY.equalsIgnoreCase(loginType))
		{
			//USE ANON key in the request
			detReq.profil_Key = LoginTypes.ANON;
			
			isAnon = true;
			isEmpl = false;
		}
		else
		{
			if(LoginTypes.EMPLOYEE.equalsIgnoreCase(loginType))
			{
				detReq.profil_Key = loginType;
				detReq.employeeLogin = Util.getEmployee(getActivity());
				isAnon = false;
				isEmpl = true;
			}
			else if(LoginTypes.PARTNER.equalsIgnoreCase(loginType))
			{
				detReq.profil_Key = loginType;	
				detReq.partnerLogin = Util.getPartner(getActivity());
				isAnon = false;
				isEmpl = false;
			}
		}
		
		// A Handler built without a Looper binds to the calling thread. Since onStart calls this
		// on the main thread, handleMessage can touch views.
		detReq.UIResponseHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
				case HandsomeStatics.ResponseMessageCode:
					TProductDetailResponse resp = (TProductDetailResponse)msg.obj;
					// Session state is checked against the server's visible message before the
					// products are used.
					Util.checkSesion(getActivity(), resp.visibleMessage);
					if (resp.getProducts != null && resp.getProducts.size() > 0)
					{
						mGridview.setVisibility(View.VISIBLE);
						benzertitle.setVisibility(View.VISIBLE);
						if (!Util.isTablet(context))
						{
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mGridview.getLayoutParams();
							// On phones the grid is made tall enough for every row at once, 110 dp
							// each through Util.convertDpToPixel; if that gives 220 px, three
							// products make it 660 px.
							lp.height = (int)(Util.convertDpToPixel(110, context) * resp.getProducts.size()); 
							mGridview.setLayoutParams(lp);
						}
			  		  // Passing this fragment makes the adapter's basket buttons call
			  		  // addtoBasketProduct below.
			  		  newListAdapter = new ProductListAdapterNew(context, resp.getProducts, R.layout.new_product_row_smaller, ProductDetailFragment.this, false);
			  		  mGridview.setAdapter(newListAdapter);
			  		  
			  		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  			   @Override
			  			   public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
			  			    TCategoryProductEntity entity =  (TCategoryProductEntity) adapterView.getItemAtPosition(position);

			  			    // Opens the tapped product's detail only while attached to a
			  			    // MainActivity; otherwise the tap does nothing.
			  			    Activity activity = getActivity();
							if (activity != null && activity instanceof MainActivity)
							{
								((MainActivity)activity).openProductDetail(entity);
							}
			  			   
			        	      }
				      });
					}
					else
					{
						if(Util.isTablet(context))
						{
							mGridview.setVisibility(View.INVISIBLE);
							benzertitle.setVisibility(View.INVISIBLE);
						}
						else
						{
							mGridview.setVisibility(View.GONE);
							benzertitle.setVisibility(View.GONE);
						}
					}
					break;
				// Remote and internal faults are only logged, so the grid stays hidden.
				case HandsomeStatics.RemoteFaultMessageCode:
					Log.e("loginac", "RemoteFaultMessageCode ");
					break;
				case HandsomeStatics.InternalFaultMessageCode:
					Log.e("loginac", "InternalFaultMessageCode ");
					break;
				default:
					break;
				}
			}
		};
		detReq.callTag = "TTec";
		// Token and device id are read on the calling thread before the request thread starts.
		detReq.token = Util.getLogin(getActivity()).token;
		detReq.deviceId = Util.getDeviceID(getActivity());
		Thread th = new Thread(detReq);
		th.start();
	}
	
	
	@Override
	public void onStart() 
	{
		super.onStart();
		// Runs on every start, so returning to this page fetches similar products again.
		sendSimilarProductsRequest();
		title.setText(item.getProductName());
		description.setText(item.getSpecialCode());
		// Uses only the first price. Its value is split at the comma and the fraction is cut or
		// padded to two digits: "12,5" gives "12,50 TL", "7,129" gives "7,12", "15" gives "15,00".
		// The currency falls back to TL when it is null or the text "null".
		String lira = "0";
		String kurus = "00";
		String curr = "TL";
		if (item.price != null && item.price.size() > 0)
		{
			String prize = item.price.get(0).value;
			lira = item.price.get(0).value;
			kurus = "00";
			if (item.price.get(0).currency != null && !item.price.get(0).currency.equalsIgnoreCase("null"))
				curr = item.price.get(0).currency;
			else
				curr = "TL";
			if (prize.contains(","))
			{
				lira = item.price.get(0).value.split(",")[0];
				kurus = item.price.get(0).value.split(",")[1];
				if (kurus.length() > 2)
					kurus = kurus.substring(0, 2);
			}
		}
		
		if (kurus.length() == 1)
			kurus = kurus+"0";
		
		if (isAnon)
		{
			// The anonymous form differs only by a trailing space.
			price.setText(lira + "," + kurus + " " + curr+" ");
		}
		else
		{
			price.setText(lira + "," + kurus + " " + curr);
		}
		// A zero price such as "0", "0,0" or "0,00" leaves the price text blank.
		if (lira.equals("0") && kurus.equals("00"))
		{
			price.setText("");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * onSingleTapConfirmed fires only once the tap is known not to start a double tap; it opens
	 * the gallery like the gallery button.
	 */
	class TapGestureListener extends GestureDetector.SimpleOnGestureListener 
	{

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) 
        {
        	if(item.images != null)
        		if(item.images.size() > 0)
        		{
        			Intent i = new Intent(getActivity(), ImageSwitchActivity.class);
        			Util._product = item;
        			startActivity(i);
        		}
        	return false;
        }

    }

	/**
	 * Left empty, so the similar-products grid offers no removal here.
	 */
	@Override
	public void removeProduct(TCategoryProductEntity entity, int position) 
	{
	}

	/**
	 * Same count dialog and database steps as the main basket button, but for a similar product.
	 * The adapter is then refreshed so its row reflects isAddedtoCart.
	 */
	@Override
	public void addtoBasketProduct(final TCategoryProductEntity entity, int position) 
	{
		Util.buildAdetAlertDialog(getActivity(), "Adet Girin", "Tamam", new Interfaces.DialogOnItemselectListener() {
			
			@Override
			public void onClickItem(int count) 
			{
				TtecDbService.getShatedInstance(parent).open();
				TtecDbService.getShatedInstance(parent).addSepetProducts(entity, count);
				TtecDbService.getShatedInstance(parent).close();
				entity.isAddedtoCart = true;
				Toast.makeText(parent, count+" Adet eklendi.", Toast.LENGTH_SHORT).show();
				if (newListAdapter != null)
					newListAdapter.notifyDataSetChanged();
				closeKeyboard();
			}
		});
	}
	/**
	 * Hides the keyboard using the window's decor view token. It then sets the window's soft input
	 * mode to always hidden, which stays in force for the host window after this call.
	 */
	public void closeKeyboard()
	{

		InputMethodManager imm = (InputMethodManager)parent.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.getWindow().getDecorView().getWindowToken(), 0);
        parent.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
