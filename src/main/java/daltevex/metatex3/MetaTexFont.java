package daltevex.metatex3;

import java.util.StringTokenizer;

public class MetaTexFont{
	/**
	 * Creates a MetaTex font with a given family and size
	 */
	MetaTexFont(String family_size){
		// Expects "family-size", such as "serif-12", so the family cannot contain '-'.
		StringTokenizer st = new StringTokenizer(family_size, "-");
		this.family = st.nextToken();
		this.size = Integer.parseInt(st.nextToken());
		this.style = 0;
	}
	
	/**
	 * Creates a MetaTex font basing on other font. Family,
	 * size and style of the font are copied from f.
	 */
	MetaTexFont(MetaTexFont f){
		this.family = f.family;
		this.size = f.size;
		this.style = f.style;
	}
	
	/**
	 * Obtains font of the same family and size but different style.
	 */
	public MetaTexFont getStyled(int style){
		MetaTexFont f = new MetaTexFont(this);
		f.style = style;
		return f;
	}
	
	public String getFamily(){
		return family;
	}
	
	public int getSize(){
		return size;
	}
	
	public int getStyle(){
		return style;
	}
	
	public int[] getSpaceMetric(){
		// The font must already be loaded in FontCache.
		return FontCache.getCharMetric(this, "x");
	}

	public int[] getFontMetric(){
		return FontCache.getCharMetric(this, "W");
	}
	
	/**
	 * Style is ignored, so all styled variants are equal and share FontCache entries. hashCode
	 * must stay consistent with this.
	 */
	public boolean equals(Object o){
		if (o==null){
			return false;
		}
		if (o instanceof MetaTexFont){
			MetaTexFont f = (MetaTexFont)o;
			return f.family.equals(this.family)&&(f.size==this.size);
		}
		return false;
	}
	
	public int hashCode(){
		return (family+size).hashCode();
	}
	
	public String toString(){
		return "MetaTexFont["+"family="+family+", size="+size+
			", style="+style;
	}
	
	private String family;
	private int size;
	private int style;
}
