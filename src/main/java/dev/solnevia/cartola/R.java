package dev.solnevia.cartola;

public final class R {
  private R() {}

  public static final class color {
    public static int apagado = 2131034141;
    public static int azul = 2131034142;
    public static int bronze = 2131034153;
    public static int fundo = 2131034208;
    public static int gramado = 2131034209;
    public static int gramado2 = 2131034210;
    public static int laranja = 2131034213;
    public static int laranja2 = 2131034214;
    public static int linha = 2131034215;
    public static int nav_cor = 2131034870;
    public static int ouro = 2131034873;
    public static int prata = 2131034874;
    public static int superficie = 2131034889;
    public static int superficie2 = 2131034890;
    public static int superficie3 = 2131034891;
    public static int texto = 2131034898;
    public static int texto2 = 2131034899;
    public static int verde = 2131034902;
    public static int verde_claro = 2131034903;
    public static int vermelho = 2131034904;

    private color() {}
  }

  public static final class drawable {
    public static int bola_azul = 2131165305;
    public static int bola_capitao = 2131165306;
    public static int caixa_branca = 2131165315;
    public static int campo_fundo = 2131165316;
    public static int card = 2131165317;
    public static int circulo_branco = 2131165318;
    public static int destaque_meu = 2131165324;
    public static int fundo_icone = 2131165325;
    public static int ic_cartola = 2131165333;
    public static int ic_pag = 2131165344;
    public static int ic_painel = 2131165345;
    public static int ic_recarregar = 2131165346;
    public static int ic_resenha = 2131165347;
    public static int ic_rodada = 2131165348;
    public static int ic_seta = 2131165350;
    public static int ic_tabela = 2131165351;
    public static int ic_voltar = 2131165352;
    public static int nome_jogador = 2131165413;
    public static int pilula = 2131165427;
    public static int pilula_on = 2131165428;
    public static int rank = 2131165429;
    public static int topo = 2131165433;

    private drawable() {}
  }

  public static final class id {
    public static int aviso = 2131230807;
    public static int barra = 2131230808;
    public static int botoes = 2131230815;
    public static int btEntrar = 2131230821;
    public static int campoChave = 2131230825;
    public static int capBox = 2131230827;
    public static int capitao = 2131230828;
    public static int carregando = 2131230829;
    public static int cartola = 2131230831;
    public static int chips = 2131230842;
    public static int conteudo = 2131230859;
    public static int corpo = 2131230863;
    public static int destaque = 2131230883;
    public static int escudo = 2131230915;
    public static int escudoLiga = 2131230916;
    public static int linha = 2131230979;
    public static int linha2 = 2131230980;
    public static int linha3 = 2131230981;
    public static int lista = 2131230984;
    public static int menu = 2131231011;
    public static int nav_class = 2131231046;
    public static int nav_pag = 2131231047;
    public static int nav_painel = 2131231048;
    public static int nav_res = 2131231049;
    public static int nav_rodada = 2131231050;
    public static int nome = 2131231063;
    public static int pe = 2131231100;
    public static int pos = 2131231105;
    public static int raiz = 2131231112;
    public static int recarregar = 2131231114;
    public static int refresh = 2131231116;
    public static int rot = 2131231123;
    public static int rotSeletor = 2131231124;
    public static int seletor = 2131231152;
    public static int subtitulo = 2131231193;
    public static int titulo = 2131231229;
    public static int total = 2131231233;
    public static int txt = 2131231246;
    public static int valor = 2131231252;
    public static int valorSeletor = 2131231253;
    public static int vazio = 2131231254;
    public static int voltar = 2131231264;

    private id() {}
  }

  public static final class layout {
    public static int activity_inicial = 2131427356;
    public static int activity_principal = 2131427357;
    public static int activity_time = 2131427358;
    public static int fragment_lista = 2131427375;
    public static int item_barra_filtro = 2131427378;
    public static int item_chips = 2131427379;
    public static int item_stat = 2131427380;
    public static int item_texto = 2131427381;
    public static int item_time = 2131427382;
    public static int item_titulo = 2131427383;

    private layout() {}
  }

  public static final class menu {
    public static int nav = 2131558400;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131755036;

    private string() {}
  }

  public static final class style {
    public static int Tema = 2131820947;

    private style() {}
  }
}
