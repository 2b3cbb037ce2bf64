/*
 * Holds one control's description for the screens: its type, view id, name, data-source key and
 * data, plus optional child descriptions keyed by name and map data.
 */
package app.melmenix;

import java.util.LinkedHashMap;

public final class MelmeNixData {
    public int controlType;
    public int viewId;
    public String controlName;
    public String hint;
    public String description;

    public String keyToDataSource;
    public String keyName = "";
    public Object data;
    public LinkedHashMap<String,MelmeNixData> children;
    public LinkedHashMap<String,Object> mapData;
    /* the control's view under the names the screens read it by, its id name and view id */
    public Object view, controlObject, control;
    public String name, identifier;
    public int id;
   /**
    * keyName keeps its empty default, and children and mapData are left null.
    */
   public MelmeNixData(int controlType,int viewId,String controlName,String keyToDataSource,Object data, String hint, String description){
       this.controlType=controlType;
       this.viewId=viewId;
       this.controlName=controlName;
       this.keyToDataSource=keyToDataSource;
       this.data=data;
       this.hint=hint;
       this.description=description;
       this.view=this.controlObject=this.control=data;
       this.name=this.identifier=controlName;
       this.id=viewId;

   }
}
