/*
 * Translates Portuguese text into braille character codes and lays the result out in lines and
 * pages. A public entry resets the shared cursor posl, normalises line breaks and calls
 * converteTextoPortuguesParaBraille. That method walks the input with posl and hands each
 * character class to a conv helper, and every helper appends to the static buffer textoTraduzido
 * and advances posl. The buffer is then remapped through AmbCodeToPtBrCode.tabelaASCII,
 * separaPalavras wraps it at NUM_CHAR_LINHA columns, and quebrarEmPaginas cuts it into pages of
 * about NUM_CHAR_PAGINA characters. Because the cursor and buffer are static fields, one
 * conversion must finish before the next starts.
 */
package br.org.brilemex.graficostateis.utils;

import java.util.ArrayList;

/**
 * Classe de métodos convenientes do projeto
 */
public class BrailleUtil
{

	/**
	 * Output buffer of the conversion; each conv helper appends to it, and
	 * converteTextoPortuguesParaBraille clears it at the start of every run.
	 */
	private static String	textoTraduzido		= "";

	/**
	 * Read position in the input array, shared by all conv helpers; the public entries set it to
	 * 0, and each helper moves it past what it consumed.
	 */
	private static int		posl				= 0;

	/**
	 * When true, capital and underline markers use MAIUSCINGLES and GRIFOINGLES instead of the
	 * Portuguese ones.
	 */
	private static boolean	txtIngles			= false;

	private static final int	NUM_CHAR_LINHA		= 40;
	private static final int	NUM_CHAR_COLUNA		= 25;
	/**
	 * 40 chars per line times 25 lines gives 1000 chars per page, the target page size in
	 * quebrarEmPaginas.
	 */
	private static final int	NUM_CHAR_PAGINA		= (NUM_CHAR_LINHA * NUM_CHAR_COLUNA);

	private static final String	TRAVESSAOU			= "--";
	private static final String	PERCENROMILBRU		= "_}}";
	private static final String	PARAGRAFO			= "ss";

	private static final String	RETICBRL			= "'''";	// ponto ponto ponto

	private static final String	BOLABRU				= "õo";

	private static final String	BARRABRU			= "\\,";
	private static final String	EUROBRU				= "@e";

	private static final String	ABREPARENTU			= "ê.";
	private static final String	FECHAPARENTU		= "`ã";
	private static final String	ABRECOLCHU			= "á.";
	private static final String	FECHACOLCHU			= "`ú";

	private static final char	SALTOPAG			= 12;		// nova pagina/folha

	private static final char	CARRIAGERETURN		= 13;		// salta pro início da linha
	private static final char	LINEFEED			= 10;		// desce linha

	private static final char	MAIUSCBRL			= 15;		// 0F
	private static final char	MAIUSCBRLU			= '{';

	private static final char	MAIUSCINGLES		= '&';
	private static final char	MAIUSCINGLESU		= '\\';

	private static final char	GRIFOBRL			= '_';
	private static final char	GRIFOBRU			= '_';

	private static final char	GRIFOINGLES			= ']';

	private static final char	ABREASPASBRL		= '{';
	private static final char	ABREASPASBRLU		= '"';

	private static final char	ABREASPASINU		= '"';
	private static final char	FECHAASPASINU		= '}';
	private static final char	FECHAASPASBRL		= '}';

	private static final char	PONTOBRL			= '\'';
	private static final char	PONTOINU			= '/';

	private static final char	VIRGDECBRL			= ',';
	private static final char	PONTODECBRL			= '.';

	private static final String	PERCENTBRL			= "_}";

	private static final char	SINALNUMERO			= '#';

	private static final char	ASPASANGBRU			= '"';

	/**
	 * Ten replacement codes indexed by digit value, used by convNumero for the digits of an
	 * ordinal number.
	 */
	private static final char[] ORDINAL = {(char) Integer.parseInt("7D", 16),
											(char) Integer.parseInt("2C", 16),
											(char) Integer.parseInt("3B", 16),
											(char) Integer.parseInt("C3", 16),
											(char) Integer.parseInt("2F", 16),
											(char) Integer.parseInt("3F", 16),
											(char) Integer.parseInt("21", 16),
											(char) Integer.parseInt("3D", 16),
											(char) Integer.parseInt("22", 16),
											(char) Integer.parseInt("2A", 16)						};

	
	
	/**
	 * Characters routed to convMatematicos; the letters in this list are taken by the case checks
	 * in the dispatcher first.
	 */
	private static final char[]	MATEMATICOS			= { '-', '+', 'o', 'O', '*', '(', ')', '[',
			']', '{', '}', '/', '÷', 'e', 'E', 'X', 'x',
			':', '_', '\'', '`', '^' };
	private static final char[]	CONSOANTES			= { 'b', 'c', 'd', 'f', 'g', 'h', 'j', 'l',
			'm', 'n', 'p', 'q', 'r', 's', 't', 'v', 'x',
			'z', 'w', 'y', 'k' };
	private static final char[]	VOGAIS				= { 'a', 'e', 'i', 'o', 'u' };



	/**
	 * Converte o texto em português para Braille, a partir da posição posl.
	 */
	private static char[] converteTextoPortuguesParaBraille(String textoPt)
	{

		char[] texto = new char[textoPt.length()];

		textoPt.getChars(0, textoPt.length(), texto, 0);

		textoTraduzido = "";

		// Every branch consumes at least one character, so posl always grows and the loop ends at
		// the array end.
		while(posl < texto.length)
		{

			if(Character.isLowerCase(texto[posl]))
			{
				System.out.println("convPalavra");
				convPalavra(texto);
			}
			else
			{
				if(Character.isUpperCase(texto[posl]))
				{
					System.out.println("convPalavraMaiusc");
					convPalavraMaiusc(texto);
				}
				else
				{
					if(Character.isDigit(texto[posl]))
					{
						System.out.println("convNumero");
						convNumero(texto);
					}
					else
					{
						// Dispatch order matters: letters and digits are tested before the math
						// symbol list, so an 'x' inside a word stays a letter.
						if((posl < texto.length) && ((texto[posl] == '`') || verSePertence(texto[posl], MATEMATICOS)))
						{
							System.out.println("convMatematicos");
							convMatematicos(texto);
						}
						else
						{
							if(texto[posl] == PONTODECBRL)
							{
								System.out.println("convPonto");
								convPonto(texto);
							}
							else
							{
								// A '"' goes to convAspas; everything else, including '%' and '§',
								// goes to convCarac.
								if(verSePertence(texto[posl], new char[]
								{ ASPASANGBRU }))
								{
									System.out.println("convAspas");
									convAspas(texto);
								}
								else
								{
									System.out.println("convCarac");
									convCarac(texto);
								}
							}
						}

					}
				}
			}

			System.out.println("textoTraduzido = " + textoTraduzido);
		}

		char[] aux = new char[textoTraduzido.length()];
		textoTraduzido.getChars(0, textoTraduzido.length(), aux, 0);

		// The finished buffer is copied to a char array and remapped in place through the code
		// table.
		texto = converteDeBrailleInglesParaPtBr(aux);

		return texto;
	}

	/**
	 * Converte o texto em português para Braille, quebrando as linhas longas.
	 * 
	 * @param texto
	 *            texto em português
	 * @return texto convertido em Braille
	 */
	public static char[] converterDePtParaBraille2(String texto)
			{
			posl = 0;
			
			// Only carriage returns are removed; newlines stay, so that separaPalavras(String) can
			// wrap between them.
			texto = texto.replace("\r", "");
			
			if(texto.length() == 1)
			texto = texto + " ";
			char []bytesTexto = converteTextoPortuguesParaBraille(texto);
			
			// The String overload only splits lines that lie between two newlines, so text without
			// a newline comes back unwrapped.
			String aux = separaPalavras(new String(bytesTexto));
			return aux.toCharArray();
			}

	/**
	 * Converte o texto em português para Braille, dividido em páginas.
	 * 
	 * @param texto
	 *            texto em português
	 * @return páginas do texto convertido em Braille
	 */
	public static ArrayList<char []> converterDePtParaBraille(String texto)
			{
			ArrayList<char []> paginas = new ArrayList<char []>();
			ArrayList<char []> paginasNovas = new ArrayList<char []>();

			posl = 0;
			
			// Every "\n" becomes a space first, so the later "\n\r" and "\r\n" replacements never
			// match. The double-space replacement is a single pass, so four spaces become two.
			texto = texto.replaceAll("\n", " ");
			
			texto = texto.replaceAll("\r", " ");
			texto = texto.replaceAll("\n\r", " ");
			texto = texto.replaceAll("\r\n", " ");
			texto = texto.replaceAll("  ", " ");
			
			
			char []bytesTexto = converteTextoPortuguesParaBraille(texto);
			
			String aux = separaPalavras(bytesTexto);
			
			// Pages are cut from the converted text, and each page is then wrapped into CR LF
			// lines on its own.
			paginas = quebrarEmPaginas(bytesTexto);
			System.out.println("paginas = " + paginas.size());
			char nova[];
			
			for (char[] pag : paginas)
			{
				// Fixed 1100-char buffer: 25 lines of 40 chars plus CR LF need 1050; unused slots
				// stay '\0', and getChars throws IndexOutOfBoundsException if a wrapped page is
				// longer.
				nova = new char[1100];
				aux = separaPalavras(pag);
				aux.getChars(0, aux.length(), nova, 0);
				paginasNovas.add(nova);
			}
			
			
			return paginasNovas;
			}

	
	/**
	 * Converte texto de braille inglês para português braille
	 */
	private static char[] converteDeBrailleInglesParaPtBr(char[] convertidaEmBrailleIngles)
	{
		String tabela[] = AmbCodeToPtBrCode.tabelaASCII;

		for (int i = 0; i < convertidaEmBrailleIngles.length; i++)
		{

			for (int j = 0; j < tabela.length; j++)
			{
				// Only the low byte of the char is compared with the hex key left of '='; the
				// first matching entry wins, and the char becomes the hex value right of it. A
				// char with no matching key is left unchanged. Example: an entry with key 41
				// matches both 0x41 and 0x141.
				if((convertidaEmBrailleIngles[i] & 0x000000FF) == Integer.parseInt(tabela[j].split("=")[0], 16))
				{
					convertidaEmBrailleIngles[i] = (char) Integer.parseInt(tabela[j].split("=")[1], 16);
					break;
				}
			}
		}

		return convertidaEmBrailleIngles;
	}

	/**
	 * Copies one character, replacing '_', '%' and '§' with their marker forms, and always
	 * advances posl by one.
	 */
	private static void convCarac(char[] texto)
	{
		if(texto[posl] == GRIFOBRL)
		{
			if(txtIngles)
			{
				textoTraduzido += GRIFOINGLES;
			}
			else
			{
				textoTraduzido += GRIFOBRL;
			}
			
		}
		else
		if(texto[posl] == '%')
		{
			textoTraduzido += PERCENTBRL;
		}
		else
		// § -> paragrafo
		if(texto[posl] == 167)
		{
			textoTraduzido += PARAGRAFO;
		}
		else
		{
			textoTraduzido += texto[posl];
		}
		posl++;
	}

	private static void convPonto(char[] texto)
	{
		// Three dots in a row become RETICBRL and are consumed together; the length check keeps
		// the lookahead inside the array. Example: "...." gives RETICBRL then PONTOBRL.
		if((texto.length > posl+2) && texto[posl + 1] == '.' && texto[posl + 2] == '.')
		{
			textoTraduzido += RETICBRL;
			posl += 3;
		}
		else
		{
			textoTraduzido += PONTOBRL;
			posl++;
		}
	}

	private static void convAspas(char[] texto)
	{
		textoTraduzido += ASPASANGBRU;
		posl++;
	}

	/**
	 * Copies a run of lowercase letters and hyphens starting at posl and stops before any other
	 * char or at the end. Example: "bem-vindo!" copies "bem-vindo" and leaves posl on '!'. The
	 * dispatcher guarantees that the first char is lowercase.
	 */
	private static void convPalavra(char[] texto)
	{

		while(true)
		{
			textoTraduzido += texto[posl];
			posl++;
			if(posl >= texto.length)
				break;
			if(Character.isLowerCase(texto[posl]))
				continue;
			if(new Character(texto[posl]).equals('-'))
				continue;
			else
				break;
		}
	}

	private static void convPalavraMaiusc(char[] texto)
	{

		// Two capitals in a row mark a capitalised word: the marker is written twice, and every
		// following capital is lowercased. Example: "ONU" gives MAIUSCBRL MAIUSCBRL "onu".
		if((posl + 1 < texto.length) && Character.isUpperCase(texto[posl + 1]))
		{
			if(txtIngles)
			{
				textoTraduzido += MAIUSCINGLES;
				textoTraduzido += MAIUSCINGLES;
			}
			else
			{
				textoTraduzido += MAIUSCBRL;
				textoTraduzido += MAIUSCBRL;
			}

			while(true)
			{

				char c = convMinusc(texto[posl]);
				textoTraduzido += "" + c;
				posl++;
				if(posl >= texto.length)
					break;
				if(Character.isUpperCase(texto[posl]))
					continue;
				else
					break;

			}
		}
		else
		{
			// A single capital gets one marker and its lowercase form; the rest of the word is
			// left for the next dispatch. Example: "Casa" gives MAIUSCBRL 'c', then convPalavra
			// copies "asa".
			char c = convMinusc(texto[posl]);
			if(txtIngles)
			{
				textoTraduzido += MAIUSCINGLES;
				textoTraduzido += "" + c;
			}
			else
			{
				textoTraduzido += MAIUSCBRL;
				textoTraduzido += "" + c;
			}
			posl++;
		}
	}

	/**
	 * Writes the number sign, then either the ordinal digit codes or the number itself, and may
	 * pull in a following multiplication.
	 */
	private static void convNumero(char[] texto)
	{
		textoTraduzido += SINALNUMERO;
		boolean tratarOrdinal=false;
		
		// procura indicador ordinal (ª ou º) logo depois dos algarismos
		for(int i = posl; i < texto.length; i++)
		{
			// The scan stops at the first non-digit; only ª (170) or º (186) right after the
			// digits marks an ordinal, and that sign is left for the next dispatch.
			if(!Character.isDigit(texto[i]))
			{
				if((texto[i] == 170 )|| (texto[i] == 186 ))
				{
					System.out.println("Ordinal");
					tratarOrdinal = true;
				}
				break;
			}
		}

		if(tratarOrdinal)
		{
			Integer.parseInt("30", 16);
			// Each digit d is replaced by ORDINAL[d]; posl ends on the ordinal sign.
			while(posl < texto.length && Character.isDigit(texto[posl]))
			{
				textoTraduzido += ORDINAL[texto[posl++] - '0'];
			}
		}

		if(!tratarOrdinal)
		{
			// Digits are copied, ',' becomes VIRGDECBRL and '.' becomes PONTOBRL, so "1.000,5"
			// yields "#1'000,5".
			while((posl < texto.length) && ((Character.isDigit(texto[posl])) || (new Character(texto[posl]).equals('.')) || (new Character(texto[posl]).equals(','))))
			{

				if(new Character(texto[posl]).equals(','))
				{
					textoTraduzido += VIRGDECBRL;
				}else
				if(new Character(texto[posl]).equals('.'))
				{
					textoTraduzido += PONTOBRL;
				}
				else
				{
					textoTraduzido += texto[posl];
				}
				posl++;
			}

			// multiplicação entre números ("2 x 3")
			int novapos=posl;
			String aux="";
			Character ch;
			boolean temEspaço=false;
			while((novapos<texto.length)&&(new Character(texto[novapos]).equals(' ')))
			{
				aux+=texto[novapos];
				novapos++;
				temEspaço=true;
			}
			
			if(novapos < texto.length)
			{
				ch=new Character(texto[novapos]);
				// An 'x' or 'X' after optional spaces becomes 'h' with a space before it; spaces
				// after it are collected in aux as well.
				if( (novapos < texto.length) && (ch.equals('x') || ch.equals('X')) )
				{
					if(temEspaço)
						aux+='h';
					else
						aux+=" h";
					
					temEspaço=false;
					
					novapos++;
					
					while((novapos<texto.length)&&(new Character(texto[novapos]).equals(' ')))
					{
						aux+=texto[novapos];
						novapos++;
						temEspaço=true;
					}
					
					// Only when a digit follows is aux committed and posl moved to that digit, so
					// the next dispatch starts a new number with its own sign. Example: "2 x 3"
					// and "2x3" both give "#2 h #3". Otherwise aux is dropped and posl stays right
					// after the first number.
					if((novapos<texto.length) && Character.isDigit(texto[novapos]))
					{
						if(!temEspaço)
							aux+=' ';
						
						textoTraduzido += aux;
						posl=novapos;
						
					}
				}
			}
		}

		System.out.println("textoTraduzido = " + textoTraduzido);
	}

	/**
	 * Writes the number sign and skips the char at posl and the digits after it.
	 */
	private static void tratarFracao(char[] texto)
	{
		textoTraduzido += SINALNUMERO;
		posl++;

		while((posl < texto.length) && (Character.isDigit(texto[posl])))
		{
			posl++;
		}

		if(posl < texto.length)
		{
			return;
		}

		if(texto[posl] == '/')
		{
			posl++;
			while((posl < texto.length) && (Character.isDigit(texto[posl])))
			{
				textoTraduzido += texto[posl];
				posl++;
			}
		}
	}

	private static void convMatematicos(char[] texto)
	{
		// Maps one math symbol to its braille sequence; a character with no case, such as '`',
		// writes nothing but is still consumed by the posl++ below.
		switch(texto[posl])
		{
			case '\'':
				textoTraduzido += '\'';
				break;
			case '(':
				textoTraduzido += ABREPARENTU;
				break;
			case ')':
				textoTraduzido += FECHAPARENTU;
				break;
			case '[':
				textoTraduzido += ABRECOLCHU;
				break;
			case ']':
				textoTraduzido += FECHACOLCHU;
				break;
			case '{':
				textoTraduzido += "~l";
				break;
			case '}':
				textoTraduzido += "_,";
				break;
			case 'o':
			case 'O':
				// Raw char codes; the table pass in converteDeBrailleInglesParaPtBr may remap them
				// by their low byte.
				textoTraduzido += (char) 176;
				break;
			case '^':
				textoTraduzido += (char) 229;
				break;
			case 'x':
			case 'X':
				textoTraduzido += "h";
				break;
			case 'e':
			case 'E':
				textoTraduzido += EUROBRU;
				break;
			case '*':
				textoTraduzido += 'i';
				break;
			case '/':
			case '÷':
				textoTraduzido += "/";
				break;
			case '-':
				textoTraduzido += "-";
				break;
			case '_':
				textoTraduzido += TRAVESSAOU;
				break;
			case '+':
				textoTraduzido += "+";
				break;
			case ':':
				textoTraduzido += '3';
				break;
			case '=':
				textoTraduzido += "=";
				break;
		}
		posl++;
	}

	private static char convMinusc(char ch)
	{
		return Character.toLowerCase(ch);

	}

	/**
	 * Splits the converted text into pages. Each page ends just before the last space, '.', '!' or
	 * '?' at or before the 1000-char mark, and that separator starts the next page.
	 */
	private static ArrayList<char[]> quebrarEmPaginas(char []texto)
	{
		//dividir por quantidade de caracteres que cabem na pagina
		int pos=0, aux;
		int numDechar = texto.length;
		ArrayList<char[]> paginas = new ArrayList<char[]>();
		boolean espaco = false;
		int contador;
		char []fim;
		// For text shorter than a page, contador starts at the end, where the separator test
		// fails, so the search begins one char earlier.
		if(numDechar < NUM_CHAR_PAGINA)
			contador=numDechar;
		else
			contador=NUM_CHAR_PAGINA;
		String text = new String(texto);
		// The first test adds nothing to numDechar > 0. The loop stops once fewer than
		// NUM_CHAR_PAGINA chars remain, and those go to the tail handling below. Example: 2500
		// chars with spaces give two pages cut near 1000 chars each and a separate last page of
		// about 500.
		while(((numDechar / NUM_CHAR_PAGINA) > 0) || (numDechar > 0) )
		{
			
			// procurar espaço ou pontuação anterior
			while(!espaco)
			{
				if(contador<=pos)	
				{
					// nenhum separador encontrado: corta no tamanho da página
					contador = Math.min(pos + NUM_CHAR_PAGINA, text.length());
					break;
				}
				if( (contador < text.length()) && (verSePertence(text.charAt(contador), new char[] {' ', '.' ,'!', '?'})) )
				{
					espaco=true;
				}
				else
				{
					contador--;
				}
			}
			espaco=false;
			paginas.add(copiarDeUmArrayRetornaArrayChar(texto, pos, contador));
			
			numDechar-=contador-pos;
			pos=contador;
			
			contador+=NUM_CHAR_PAGINA; 
				
			if(numDechar < NUM_CHAR_PAGINA)
				break;
			
		}
			
		// The text left after the loop joins the last page when the two together stay under
		// NUM_CHAR_PAGINA (1000); otherwise it becomes its own page. An empty text gives one empty
		// page.
		if(paginas.isEmpty())
			paginas.add(new char[0]);
		char []resto =  copiarDeUmArrayRetornaArrayChar(texto, pos);
		aux = 0;
			
		if(paginas.size() >= 1)
			aux = paginas.size() - 1;
		
		char []ultimaPag = paginas.get(aux);
		
		if((ultimaPag.length + resto.length) < NUM_CHAR_PAGINA)
		{
			fim = new char[ultimaPag.length + resto.length];
			for (int i = 0; i < ultimaPag.length;i++)
				fim[i] = ultimaPag[i];

			int j=0;
			for (int i = ultimaPag.length; i < (ultimaPag.length + resto.length  ) ;i++)
			{
				fim[i] = resto[j];
				j++;
			}
			//Retira última posição 
			paginas.remove(paginas.size() - 1);
			
			//Adiciona a página "nova"
			paginas.add(fim);
		}
		else
			paginas.add(resto);
		
		return paginas;
		
	}
	
	/**
	 * Copies ori[apartir, ate), with ate clipped to the array length; an apartir beyond the
	 * clipped end makes the array size negative and throws NegativeArraySizeException.
	 */
	private static char [] copiarDeUmArrayRetornaArrayChar(char ori[], int apartir, int ate)
	{
		int limite=0;
		if(ate < ori.length)
			limite = ate;
		else
			limite = ori.length;
		
		char temp[] = new char[limite - apartir];
		int j = 0;
		for (int i = apartir; i < limite;i++)
		{
			temp[j] = ori[i];
			j++;
		}
		
		return temp;
	}
	
	/**
	 * Copies from apartir to the end; an apartir equal to the length gives an empty array.
	 */
	private static char [] copiarDeUmArrayRetornaArrayChar(char ori[], int apartir)
	{
		int limite=ori.length;
		
		char temp[] = new char[limite - apartir];
		int j = 0;
		for (int i = apartir; i < limite;i++)
		{
			temp[j] = ori[i];
			j++;
		}
		
		return temp;
	}

	/**
	 * Wraps lines that lie between two newlines: when the next '\n' is more than 40 chars away,
	 * the last space at or before ini+40 becomes a newline. The next loop step finds that inserted
	 * newline, so a long line is split again and again. Text before the first newline and after
	 * the last one is not checked, and a line with no space in its first 40 chars is left whole.
	 */
	protected static String separaPalavras(String texto)
	{
		
		int proxBarraN;
		int j=0;
		for(int ini = texto.indexOf("\n"); ini != -1; ini = texto.indexOf("\n", ini + 1))
		{
		
			j = ini + NUM_CHAR_LINHA;
			
			proxBarraN = texto.indexOf("\n", ini + 1);
			
			// linha maior que a largura da pagina
			if((proxBarraN != -1) && (proxBarraN - ini > NUM_CHAR_LINHA))
			{
				// Stops wrapping once the 40-char mark passes the end of the text.
				if(j >= texto.length())
					return texto;
				
				if(texto.charAt(j)!=' ')
				{	
					
					for (int k = j; k > ini ; k--)
					{
						if(texto.charAt(k) == ' ')
						{
							
							texto = texto.substring(0, k) + "\n" + texto.substring(k + 1);
							System.out.println("Quebrando em " + k + texto.substring(k, Math.min(k + 10, texto.length())));
							break;
						}
					}
				}
				else
				{
					texto = texto.substring(0, j) + "\n" + texto.substring(j + 1);
					System.out.println("Quebrando em " + j + texto.substring(j, Math.min(j + 10, texto.length())));
				}
			
			}
		
		}
		
		return texto;
	}
	
	protected static String separaPalavras(char[] texto)
	{
		
		// Example: 45 chars with one space at index 30 give the first 30 chars plus CR LF, then
		// the space and the last 14 chars plus CR LF; text of 40 chars or fewer comes back as one
		// line plus CR LF.
		int pos = 0;
		int contador = NUM_CHAR_LINHA;
		
		String text = new String(texto);
		String temp="";
		
		while(contador < text.length())
		{
			
			// Searches back from contador for a space to end the line. A line broken at a space
			// gets CR LF, and the space starts the next line. If no space is found back to pos,
			// the line is cut hard at 40 chars and gets CR LF.
			if(contador > pos)
			{
				if(text.charAt(contador)==' ')
				{
					temp+= text.substring(pos, contador) + CARRIAGERETURN + LINEFEED;
					pos = contador;
					contador += NUM_CHAR_LINHA;
				}
				else
					contador--;
			}
			else
			{
				contador = pos + NUM_CHAR_LINHA;
				temp+= text.substring(pos, contador) + CARRIAGERETURN + LINEFEED ;
				pos = contador;
				contador += NUM_CHAR_LINHA;
			}
		
		}
		
		// The tail always gets CR LF, so the result ends with a line break even for empty input.
		temp= temp + text.substring(pos) + CARRIAGERETURN + LINEFEED;
		
		return temp;
	}

	
	
	private static boolean verSePertence(char c, char[] arrayChar)
	{

		for (int i = 0; i < arrayChar.length; i++)
		{
			if(c == arrayChar[i])
			{
				return true;
			}
		}
		return false;
	}

}
