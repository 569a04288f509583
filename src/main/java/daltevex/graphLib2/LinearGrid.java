package daltevex.graphLib2;

/**
* A grid attached to a graphical scale. The grid takes its dash array
* from the given scale, and its extent across the scale is defined
* by its own minimum and maximum parameter bounds.
*/

public class LinearGrid extends GraphScaleBase{
    
    private GraphScaleBase scale;
    
    public LinearGrid(LinearGridDrawer _drawer, GraphScaleBase _scale, double _minParam, double _maxParam){
        super(_drawer, _minParam, _maxParam);
        scale = _scale;
    }
    
   
    
    public void updateDrawer(){
        DoublePoint dpt =  scale.getRefPoint();
        
        // Compared by reference, so the grid takes the scale's reference point whenever it is a
        // different object.
        if( getRefPoint() != dpt){
            setRefPoint(dpt);
        }
        
        super.updateDrawer();
        
        // The scale is updated first so the dashes copied below are current.
        if( scale.getRedrawFlag() ){
            scale.updateDrawer();
        }
       
        LinearGridDrawer drw = (LinearGridDrawer) getDrawer();
        ScaleDrawerBase scaleDrw = (ScaleDrawerBase) scale.getDrawer();
        
        int sz = scaleDrw.dashesNumber();
        
        if( sz == 0){
            return;
        }
        
        for( int i = 0; i < sz; i++){
            drw.addDash(scaleDrw.getDash(i));
        }
        
        // horizontal or vertical axis
        boolean horAxis =  (drw.getDash(0).y == drw.getDash(sz-1).y);
        
        
        if( horAxis){
            // On a horizontal axis the grid runs vertically: the grid bounds are mapped at the
            // scale's minimum and only their y is kept.
            drw.minOffset = getContext().lp2gp(new DoublePoint(scale.getMinParam(), getMinParam()) );
            drw.minOffset.x = 0;
            drw.maxOffset = getContext().lp2gp(new DoublePoint(scale.getMinParam(), getMaxParam()) );
            drw.maxOffset.x = 0;
        }else{
            drw.minOffset = getContext().lp2gp(new DoublePoint(getMinParam(), scale.getMinParam()) );
            drw.minOffset.y = 0;
            drw.maxOffset = getContext().lp2gp(new DoublePoint(getMaxParam(), scale.getMinParam()) );
            drw.maxOffset.y = 0;
        }
        
    }
    
    
}
