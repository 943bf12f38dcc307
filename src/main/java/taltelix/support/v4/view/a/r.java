package taltelix.support.v4.view.a;

class r extends b
{
}
