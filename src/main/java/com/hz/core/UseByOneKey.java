/*
 * Asks the player for a count through a form and returns it only when it parses to a number from 1
 * to 99.
 */
package com.hz.core;

import com.hz.main.GameForm;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

public class UseByOneKey {

	
    /**
     * Returns 0 if a form is already open, if there is no reply, or after alerting on bad input
     * such as "100" or "abc".
     */
    public static int creatInputNumUI()
    {
    	if(GameForm.currentForm != null){
    		return 0;
    	}
    	
        Message msg = GameForm.waitForGameForm(GameForm.createUseByOneKayForm());
        
        if(msg == null)
            return 0;
        
        
        int num = 0;
        
        String str = msg.getString();
        
        boolean souldAlert = false;
        
        try {
			num = Integer.parseInt(str);
		}catch(Exception e){
			souldAlert = true;
		}
		if(souldAlert == true || (num > 99 || num <= 0)){
			UIHandler.alertMessage("Nhập số 1-99");
			return 0;
		}
		
		return num;
    }
}
