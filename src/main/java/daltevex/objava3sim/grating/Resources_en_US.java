package daltevex.objava3sim.grating;

/** Resources for en_US.
	*/
class Resources_en_US extends Resources {}
