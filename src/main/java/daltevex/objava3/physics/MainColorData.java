package daltevex.objava3.physics;

/** 
 * Auxiliary data class holding RGB components and a wavelength value.
 */
class MainColorData
{
    /**
     * The fields are package-visible and not final, so package code may change them.
     */
    int m_red, m_green, m_blue, m_wl;

    public MainColorData(int red, int green, int blue, int wl)
    {
        this.m_red   = red;
        this.m_green = green;
        this.m_blue  = blue;
        this.m_wl    = wl;
    }    
 }
