/**
 * Copies the first n x and y values into its own arrays, which are null when n ≤ 0; visible starts
 * true.
 */
class Points
{
 double [] X;
 double [] Y;
 int N;
 boolean visible;

 Points( double [] x, double [] y, int n )
 {
  N = n;
  if ( N > 0 )
   {
    X = new double [N];
    Y = new double [N];
    for ( int i = 0; i < N; i++ )
     {
      X[i] = x[i];
      Y[i] = y[i];
     }
   }
  else
   {
    X = null;
    Y = null;
   }
  visible = true;
 }

 boolean isvisible()
 {
  return visible;
 }
}/* Points */
