package daltevex.objava3sim.grating;

/** Resources for ru_RU.
	* Same as Resources_ru.
	*/
class Resources_ru_RU extends Resources_ru {}
