/*
 * Groups callback interfaces for item picks, text confirmation, basket edits, company and branch
 * choice, order status and filter updates.
 */
package com.torbezo.ttec;

import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TCompanyBranchEntity;
import com.torbezo.ttec.pobjects.TCompanyEntity;

public class Interfaces {


	public interface  DialogOnItemselectListener{
		public void onClickItem(int pos);
	}
	
	public interface DialogOkListener{
		public void onClickItem(String text);
	}
	
	
	public interface AdapterClicksListener{
		 void addtoBasketProduct(TCategoryProductEntity item,int deltaAmount);
		 void removeProduct(TCategoryProductEntity item, int index);
	}
	
	/**
	 * Company and branch choices arrive through separate methods.
	 */
	public interface CompanySelectListener{
		public void onSelectCompany(TCompanyEntity company);
		public void onSelectBranch(TCompanyBranchEntity branch);
	}
	
	public interface OrderStatListener{
		public void onsendorder(boolean status);
	}
	
	/**
	 * MainActivity hands the chosen filter on to ProductListFragment through this.
	 */
	public interface setFilterinterface {
		void set();
	}
	
}
